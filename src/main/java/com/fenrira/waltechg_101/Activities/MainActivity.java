/*
 * Hosts the screens of the selected profile in one content frame and switches them from a
 * navigation drawer. Every drawer choice goes through showFragment, which clears the back stack
 * before replacing the frame. Sub-screens pushed onto the back stack are popped by Back first.
 * onAttachFragment keeps load_home_fragment in step with the last fragment attached, and
 * onBackPressed uses that flag to go from any drawer screen to Home, then from Home to the profile
 * list. The drawer header shows the profile name and avatar from shared preferences, and sendSMS
 * is the single path for command texts.
 */
package com.fenrira.waltechg_101.Activities;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.design.widget.NavigationView;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.telephony.SmsManager;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.fenrira.waltechg_101.Fragments.Fragment_RFID;
import com.fenrira.waltechg_101.Fragments.Fragment_about_us;
import com.fenrira.waltechg_101.Fragments.Fragment_home;
import com.fenrira.waltechg_101.Fragments.Fragment_misc_settings;
import com.fenrira.waltechg_101.Fragments.Fragment_phone_no_settings;
import com.fenrira.waltechg_101.Fragments.Fragment_profile_settings;
import com.fenrira.waltechg_101.Fragments.Fragment_pwd_settings;
import com.fenrira.waltechg_101.Fragments.Fragment_sound_settings;
import com.fenrira.waltechg_101.Fragments.Fragment_time_settings;
import com.fenrira.waltechg_101.Fragments.Fragment_zone_settings;
import com.fenrira.waltechg_101.R;

/**
 * Main screen for the selected profile: a drawer of settings screens shown in content_frame, and
 * the one place that sends the panel's SMS commands.
 */
public class MainActivity extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener {

    /**
     * True while Home shows; any other screen clears it, so Back first returns to Home.
     */
    public boolean load_home_fragment = true;
    DrawerLayout drawer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // The toolbar shows its own title view, which each screen sets.
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        // Kept in a field because onNavigationItemSelected and onBackPressed both close the
        // drawer.
        drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this, drawer, toolbar,
                R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.addDrawerListener(toggle);
        // syncState makes the toolbar's drawer icon match whether the drawer is open or closed.
        toggle.syncState();

        NavigationView navigationView = (NavigationView) findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);

        SharedPreferences prefs = getSharedPreferences("com.fenrira.waltechg_101.Prefs", Context.MODE_PRIVATE);
        // The avatar is stored as a drawable name, such as "p1", and getIdentifier turns it into a
        // resource id at run time. "p1" is used when no name is stored.
        View navHeader = navigationView.getHeaderView(0);
        ((TextView) navHeader.findViewById(R.id.textView10)).setText(prefs.getString("profileName", ""));
        ((ImageView) navHeader.findViewById(R.id.imageView10)).setImageResource(getResources().getIdentifier(
                prefs.getString("profileImageName", "p1"), "drawable", getPackageName()));

        // After a recreation, the fragment manager restores the screen that was showing, so Home
        // is only added on the first creation.
        if (savedInstanceState == null) {
            showFragment(new Fragment_home());
        }
    }

    @Override
    public void onAttachFragment(Fragment fragment) {
        super.onAttachFragment(fragment);
        // Whatever fragment attached last sets the flag, so opening a sub-screen also clears it.
        load_home_fragment = fragment instanceof Fragment_home;
    }

    private void showFragment(Fragment fragment) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        // A new screen from the drawer starts a fresh back stack.
        fragmentManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        fragmentManager.beginTransaction()
                .setCustomAnimations(R.anim.right_in, R.anim.left_out)
                .replace(R.id.content_frame, fragment, fragment instanceof Fragment_home ? "home" : null)
                .commit();
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        Fragment fragment;
        switch (item.getItemId()) {
            case R.id.nav_zone:
                fragment = new Fragment_zone_settings();
                break;
            case R.id.nav_time:
                fragment = new Fragment_time_settings();
                break;
            case R.id.nav_phone:
                fragment = new Fragment_phone_no_settings();
                break;
            case R.id.nav_password:
                fragment = new Fragment_pwd_settings();
                break;
            case R.id.nav_sound:
                fragment = new Fragment_sound_settings();
                break;
            case R.id.nav_misc:
                fragment = new Fragment_misc_settings();
                break;
            case R.id.nav_rfid:
                fragment = new Fragment_RFID();
                break;
            case R.id.nav_profile:
                fragment = new Fragment_profile_settings();
                break;
            case R.id.nav_about:
                fragment = new Fragment_about_us();
                break;
            // nav_home and any id not listed here both lead to Home.
            default:
                fragment = new Fragment_home();
                break;
        }
        showFragment(fragment);
        drawer.closeDrawer(GravityCompat.START);
        // Returning true marks the tapped item as the selected one in the drawer.
        return true;
    }

    @Override
    public void onBackPressed() {
        // Back is resolved in four steps. An open drawer closes first. Next, a pushed sub-screen
        // pops. Next, a drawer screen other than Home goes to Home. Last, Home returns to the
        // profile list and finishes this activity.
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        } else if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
            // A sub-screen returns to its menu.
            super.onBackPressed();
        } else if (!load_home_fragment) {
            showFragment(new Fragment_home());
        } else {
            startActivity(new Intent(getApplicationContext(), ProfilesActivity.class));
            overridePendingTransition(R.anim.right_in, R.anim.left_out);
            finish();
        }
    }

    /**
     * Sends one command text to the panel. A send that fails, for example with no phone number
     * stored, only shows a toast.
     */
    public void sendSMS(String phone, String message) {
        try {
            // No service centre and no sent or delivery intents are given. The "Command sent!"
            // toast only means the call returned without throwing, not that the panel received the
            // text.
            SmsManager.getDefault().sendTextMessage(phone, null, message, null, null);
            Toast.makeText(getApplicationContext(), "Command sent!", Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
            Toast.makeText(getApplicationContext(), "Command sending failed!", Toast.LENGTH_SHORT).show();
        }
    }
}
