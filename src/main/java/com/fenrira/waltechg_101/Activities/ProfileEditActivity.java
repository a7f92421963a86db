/*
 * Lets the user build a new profile: a tap on the current picture swaps it for a row of five
 * choices, and picking one shows it and records its name in profile_image. onClickSave checks the
 * name, phone and PIN fields, and only when all of them pass does it build a Profile, pass it to
 * ProfileFunction.insert and return to ProfilesActivity. Cancel, back and a successful save all
 * leave the same way: they open ProfilesActivity with the same slide animation and finish this
 * screen so it does not stay on the back stack.
 */
package com.fenrira.waltechg_101.Activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.fenrira.waltechg_101.R;
import com.fenrira.waltechg_101.Utils.Profile;
import com.fenrira.waltechg_101.Utils.ProfileFunction;

public class ProfileEditActivity extends AppCompatActivity {

    /**
     * Name of the chosen picture, saved with the profile; it stays "p3" when the user never opens
     * the picker, so a saved profile always carries an image name.
     */
    private String profile_image = "p3";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profile_edit);

        setTitle("Create New Profile");

        final ImageButton imageSelected = (ImageButton) findViewById(R.id.imageSelected);
        final LinearLayout imageList = (LinearLayout) findViewById(R.id.imageList);
        final ImageButton imageOne = (ImageButton) findViewById(R.id.imageOne);
        final ImageButton imageTwo = (ImageButton) findViewById(R.id.imageTwo);
        final ImageButton imageThree = (ImageButton) findViewById(R.id.imageThree);
        final ImageButton imageFour = (ImageButton) findViewById(R.id.imageFour);
        final ImageButton imageFive = (ImageButton) findViewById(R.id.imageFive);
        // Hiding the selected button while the list is shown keeps only one of the two visible at
        // a time; each choice below reverses this.
        imageSelected.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                imageSelected.setVisibility(View.INVISIBLE);
                imageList.setVisibility(View.VISIBLE);
            }
        });
        // Each of the five pickers does the same steps with its own drawable and matching name, so
        // the shown picture and the saved profile_image stay in step; a new choice must update
        // both.
        imageOne.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                imageList.setVisibility(View.INVISIBLE);
                imageSelected.setImageResource(R.drawable.p1);
                imageSelected.setVisibility(View.VISIBLE);
                profile_image = "p1";
            }
        });
        imageTwo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                imageList.setVisibility(View.INVISIBLE);
                imageSelected.setImageResource(R.drawable.p2);
                imageSelected.setVisibility(View.VISIBLE);
                profile_image = "p2";
            }
        });
        imageThree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                imageList.setVisibility(View.INVISIBLE);
                imageSelected.setImageResource(R.drawable.p3);
                imageSelected.setVisibility(View.VISIBLE);
                profile_image = "p3";
            }
        });
        imageFour.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                imageList.setVisibility(View.INVISIBLE);
                imageSelected.setImageResource(R.drawable.p4);
                imageSelected.setVisibility(View.VISIBLE);
                profile_image = "p4";
            }
        });
        imageFive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                imageList.setVisibility(View.INVISIBLE);
                imageSelected.setImageResource(R.drawable.p5);
                imageSelected.setVisibility(View.VISIBLE);
                profile_image = "p5";
            }
        });

    }

    /**
     * Takes a View to fit the click-handler signature; the argument is not used.
     */
    public void onClickSave(View view){

        ProfileFunction profileFun = new ProfileFunction(ProfileEditActivity.this);
        Profile newProfile = new Profile();

        // Every check below runs even after an earlier one fails, so the user sees all field
        // errors at once rather than one per tap.
        Boolean saveFlag = true;

        final EditText name = (EditText) findViewById(R.id.editTextName);
        final EditText phone = (EditText) findViewById(R.id.editTextPhone);
        final EditText pin = (EditText) findViewById(R.id.editTextPIN);
        final String string_pin = pin.getText().toString();
        final String string_name = name.getText().toString();
        final String string_phone = phone.getText().toString();

        if(string_name.isEmpty()) {
            name.setError(getResources().getString(R.string.blank_field_error));
            saveFlag = false;
        }
        // Only the character count is tested: "98765" (5 characters) gets the 10-digit message, ""
        // gets the blank-field message, and any 10 characters pass.
        if(string_phone.length()!=10){
            saveFlag = false;
            if(string_phone.isEmpty()) {
                phone.setError(getResources().getString(R.string.blank_field_error));
            }
            else {
                phone.setError("Enter 10 digit Mob No!");
            }
        }
        // Same pattern for the PIN with a length of 6: "1234" is rejected with "Enter 6 digit
        // no!", while "123456" passes.
        if(string_pin.length()!=6){
           saveFlag = false;
            if(string_pin.isEmpty()) {
                pin.setError(getResources().getString(R.string.blank_field_error));
            }
            else {
                pin.setError("Enter 6 digit no!");
            }

        }

        // saveFlag is still true only when the name is non-empty, the phone has 10 characters and
        // the PIN has 6.
        if(saveFlag){

                newProfile._name = name.getText().toString();
                newProfile._phone_no = phone.getText().toString();
                newProfile._pin = pin.getText().toString();
                // Holds whatever the picker last set, or "p3" if nothing was picked.
                newProfile._image_name = profile_image;

                profileFun.insert(newProfile);

                Toast.makeText(getApplicationContext(), "New Profile Created", Toast.LENGTH_SHORT).show();

                // Finishing after startActivity removes this screen, so back from ProfilesActivity
                // does not return to the filled form.
                startActivity(new Intent(getApplicationContext(), ProfilesActivity.class));
                overridePendingTransition(R.anim.right_in, R.anim.left_out);
                finish();


        }


    }
    /**
     * Leaves without saving, by the same route a save takes, so anything typed is discarded.
     */
    public void onClickCancel(View view){

        startActivity(new Intent(getApplicationContext(), ProfilesActivity.class));
        overridePendingTransition(R.anim.right_in, R.anim.left_out);
        finish();

    }

    /**
     * Replaces the default back action, which would only close this screen, with a move to
     * ProfilesActivity using the slide animation.
     */
    @Override
    public void onBackPressed() {

        startActivity(new Intent(getApplicationContext(), ProfilesActivity.class));
        overridePendingTransition(R.anim.right_in, R.anim.left_out);
        finish();

    }
}
