/*
 * Shows the launch screen only once SMS sending is allowed, then routes by whether an app PIN
 * exists. onCreate either asks for SEND_SMS or, if it is already granted, calls enterApp; the
 * permission result calls enterApp on a grant and closes the screen otherwise. enterApp reads the
 * stored PIN into password and plays the logo animation. 100 ms after the animation ends it opens
 * the password creation screen when the PIN is empty, or the password entry screen when one is
 * set.
 */
package com.fenrira.waltechg_101.Activities;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import com.fenrira.waltechg_101.R;

public class SplashActivity extends AppCompatActivity {

    String password;
    /**
     * Request code passed to requestPermissions and matched again in onRequestPermissionsResult;
     * the two must stay equal or the result is ignored.
     */
    public static final int MY_PERMISSIONS_REQUEST_SMS = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);

        if (ContextCompat.checkSelfPermission(this, Manifest.permission.SEND_SMS)
                != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.SEND_SMS},
                    MY_PERMISSIONS_REQUEST_SMS);
        }
        else {
            enterApp();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String permissions[], int[] grantResults) {
        // Any other request code falls through the switch with no action.
        switch (requestCode) {
            case MY_PERMISSIONS_REQUEST_SMS: {
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                        enterApp();
                } else {
                    // A denial closes the splash, so the app cannot be entered without the SMS
                    // permission.
                    finish();
                }
                return;
            }
        }
    }

    private void enterApp(){
        SharedPreferences prefs;
        prefs = getSharedPreferences("com.fenrira.waltechg_101.Prefs", Context.MODE_PRIVATE);
        // With no appPIN key stored, the default "" comes back, and the branch below treats it as
        // no PIN set.
        password = prefs.getString("appPIN","");

        final ImageView splash = (ImageView)findViewById(R.id.imageLogo);
        final Animation myFadeInAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.image_zoom);
        splash.startAnimation(myFadeInAnimation);
        // Navigation happens only in onAnimationEnd, so the splash stays up until the zoom
        // animation finishes.
        myFadeInAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {

                // The Handler is created on the thread running this callback, which is the UI
                // thread for animation callbacks, so the delayed Runnable runs there too.
                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {

                        if (password.equals("")) {
                            // This branch finishes without overridePendingTransition, so it uses
                            // the default transition rather than the slide.
                            Intent switchActivityIntent = new Intent(getBaseContext(), CreatePasswordActivity.class);
                            startActivity(switchActivityIntent);
                            finish();
                        } else {
                            Intent switchActivityIntent = new Intent(getApplicationContext(), EnterPasswordActivity.class);
                            startActivity(switchActivityIntent);
                            overridePendingTransition(R.anim.right_in, R.anim.left_out);
                            finish();
                        }
                    }
                }, 100);

            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
    }

}
