/*
 * Shows and edits the stored profile (name, phone, PIN and one of five avatar images), starting
 * from the values in the "com.fenrira.waltechg_101.Prefs" preferences file. The avatar picker
 * swaps between the current image and a row of five choices, and each choice changes only the
 * in-memory profileImageName. Update validates the three text fields, saves them through
 * ProfileFunction.myUpdate for profileID, copies them into the preferences, refreshes the
 * navigation drawer header and then replaces the content frame with Fragment_home. Cancel does the
 * same navigation without saving anything.
 */
package com.fenrira.waltechg_101.Fragments;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.NavigationView;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.fenrira.waltechg_101.R;
import com.fenrira.waltechg_101.Utils.Profile;
import com.fenrira.waltechg_101.Utils.ProfileFunction;

public class Fragment_profile_settings extends Fragment {

    /**
     * Filled from preferences in onViewCreated; profileImageName is also rewritten by the avatar
     * click handlers and is what Update saves, while the other three are only used to prefill the
     * edit fields.
     */
    public String profilePhone, profileName, profileImageName, profilePIN;
    /**
     * Key of the profile record passed to myUpdate; it falls back to 1 when the preferences hold
     * no "profileID".
     */
    Integer profileID;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_profile_settings, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The toolbar lives in the host activity, not in this fragment's layout, so the activity
        // must provide R.id.toolbar containing R.id.textViewTitle or this lookup chain throws.
        Toolbar toolbar=(Toolbar) getActivity().findViewById(R.id.toolbar);
        TextView myTitle = (TextView) toolbar.findViewById(R.id.textViewTitle);
        myTitle.setText("Profile Settings");

        SharedPreferences mSettings = getActivity().getSharedPreferences("com.fenrira.waltechg_101.Prefs", Context.MODE_PRIVATE);
        // Defaults apply on a first run with nothing stored: record 1, avatar "p1" and empty text
        // fields.
        profileID = mSettings.getInt("profileID", 1);
        profileImageName = mSettings.getString("profileImageName", "p1");
        profileName = mSettings.getString("profileName", "");
        profilePhone = mSettings.getString("profilePhone", "");
        profilePIN = mSettings.getString("profilePIN", "");

        final LinearLayout imageList = view.findViewById(R.id.imageList1);
        final ImageButton selectedImage = view.findViewById(R.id.imageSelected1);
        final EditText editName = view.findViewById(R.id.editTextName1);
        final EditText editPhone = view.findViewById(R.id.editTextPhone1);
        final EditText editPIN = view.findViewById(R.id.editTextPIN1);
        final Button btnCancel = view.findViewById(R.id.btnCancel);
        final Button btnUpdate = view.findViewById(R.id.btnUpdate);

        final ImageButton imageOne = view.findViewById(R.id.imageOne1);
        final ImageButton imageTwo = view.findViewById(R.id.imageTwo2);
        final ImageButton imageThree = view.findViewById(R.id.imageThree3);
        final ImageButton imageFour = view.findViewById(R.id.imageFour4);
        final ImageButton imageFive = view.findViewById(R.id.imageFive5);

        editName.setText(profileName);
        editPhone.setText(profilePhone);
        editPIN.setText(profilePIN);

        // Maps the stored image name to its drawable; any name other than "p1" to "p5" hits
        // default and leaves whatever image the layout declares.
        switch (profileImageName) {
            case "p1":
                selectedImage.setImageResource(R.drawable.p1);
                break;
            case "p2":
                selectedImage.setImageResource(R.drawable.p2);
                break;
            case "p3":
                selectedImage.setImageResource(R.drawable.p3);
                break;
            case "p4":
                selectedImage.setImageResource(R.drawable.p4);
                break;
            case "p5":
                selectedImage.setImageResource(R.drawable.p5);
                break;
            default:
                break;
        }

        // Tapping the current avatar hides it and reveals the list of choices; picking a choice
        // reverses this, so only one of the two is visible at a time.
        selectedImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                selectedImage.setVisibility(View.INVISIBLE);
                imageList.setVisibility(View.VISIBLE);
            }
        });

        // The choice is kept only in profileImageName and reaches storage only when Update passes
        // validation, so leaving through Cancel drops it.
        imageOne.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                imageList.setVisibility(View.INVISIBLE);
                selectedImage.setImageResource(R.drawable.p1);
                selectedImage.setVisibility(View.VISIBLE);
                profileImageName = "p1";
            }
        });

        imageTwo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                imageList.setVisibility(View.INVISIBLE);
                selectedImage.setImageResource(R.drawable.p2);
                selectedImage.setVisibility(View.VISIBLE);
                profileImageName = "p2";
            }
        });

        imageThree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                imageList.setVisibility(View.INVISIBLE);
                selectedImage.setImageResource(R.drawable.p3);
                selectedImage.setVisibility(View.VISIBLE);
                profileImageName = "p3";
            }
        });

        imageFour.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                imageList.setVisibility(View.INVISIBLE);
                selectedImage.setImageResource(R.drawable.p4);
                selectedImage.setVisibility(View.VISIBLE);
                profileImageName = "p4";
            }
        });

        imageFive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                imageList.setVisibility(View.INVISIBLE);
                selectedImage.setImageResource(R.drawable.p5);
                selectedImage.setVisibility(View.VISIBLE);
                profileImageName = "p5";
            }
        });

        // Leaves without writing to the database or preferences; the "home" tag is the same one
        // Update uses.
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Fragment fragment = new Fragment_home();
                FragmentManager fragmentManager = getFragmentManager();
                FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                fragmentTransaction.setCustomAnimations(R.anim.right_in, R.anim.left_out);
                fragmentTransaction.replace(R.id.content_frame, fragment, "home");
                fragmentTransaction.commit();
            }
        });

        btnUpdate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {

                // A new ProfileFunction is built on every click from the current activity.
                ProfileFunction profileFunction = new ProfileFunction(getActivity());
                Profile updatedProfile = new Profile();
                Boolean flag = true;
                String name = editName.getText().toString();
                String phone = editPhone.getText().toString();
                String pin = editPIN.getText().toString();

                // The three checks do not stop at the first failure, so every bad field gets its
                // error in one tap. Example: name "", phone "12345", PIN "123456" marks the name
                // as blank and the phone with "Enter 10 digit Mob No!", clears flag and saves
                // nothing.
                if (name.isEmpty()) {
                    editName.setError(getResources().getString(R.string.blank_field_error));
                    flag = false;
                }

                // Only the length is checked here, so any 10 characters pass.
                if (phone.length() != 10) {
                    flag = false;
                    if (phone.isEmpty()) {
                        editPhone.setError(getResources().getString(R.string.blank_field_error));
                    } else
                        editPhone.setError("Enter 10 digit Mob No!");
                }

                // An empty PIN gets the blank-field message, any other length other than 6 gets
                // "Enter 6 digit no!".
                if (pin.length() != 6) {
                    flag = false;
                    if (pin.isEmpty()) {
                        editPIN.setError(getResources().getString(R.string.blank_field_error));
                    } else
                        editPIN.setError("Enter 6 digit no!");
                }

                // The database record is written first and the preferences second, so the next
                // time this fragment or another one reads the preferences it sees the values just
                // saved.
                if (flag) {
                    updatedProfile._name = editName.getText().toString();
                    updatedProfile._phone_no = editPhone.getText().toString();
                    updatedProfile._pin = editPIN.getText().toString();
                    updatedProfile._image_name = profileImageName;

                    profileFunction.myUpdate(updatedProfile, profileID);

                    Toast.makeText(getActivity(), "Profile updated!", Toast.LENGTH_SHORT).show();

                    // Every putString is applied straight away, and apply writes to disk in the
                    // background without blocking the click.
                    SharedPreferences.Editor editor = mSettings.edit();
                    editor.putString("profileImageName", updatedProfile._image_name).apply();
                    editor.putString("profileName", updatedProfile._name).apply();
                    editor.putString("profilePhone", updatedProfile._phone_no).apply();
                    editor.putString("profilePIN", updatedProfile._pin).apply();

                    // Header 0 of the activity's navigation drawer shows the name and avatar, so
                    // it is updated here to match the new profile without reloading the activity.
                    NavigationView navigationView = getActivity().findViewById(R.id.nav_view);
                    View navHeader = navigationView.getHeaderView(0);

                    TextView myName = navHeader.findViewById(R.id.textView10);
                    ImageView myProfileImage = navHeader.findViewById(R.id.imageView10);

                    myName.setText(updatedProfile._name);

                    // Same name-to-drawable mapping as the one used when the view is created,
                    // applied to the drawer header.
                    switch (profileImageName) {
                        case "p1":
                            myProfileImage.setImageResource(R.drawable.p1);
                            break;
                        case "p2":
                            myProfileImage.setImageResource(R.drawable.p2);
                            break;
                        case "p3":
                            myProfileImage.setImageResource(R.drawable.p3);
                            break;
                        case "p4":
                            myProfileImage.setImageResource(R.drawable.p4);
                            break;
                        case "p5":
                            myProfileImage.setImageResource(R.drawable.p5);
                            break;
                        default:
                            break;
                    }

                    // Same transaction as Cancel, run only after a successful save.
                    Fragment fragment = new Fragment_home();
                    FragmentManager fragmentManager = getFragmentManager();
                    FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                    fragmentTransaction.setCustomAnimations(R.anim.right_in, R.anim.left_out);
                    fragmentTransaction.replace(R.id.content_frame, fragment, "home");
                    fragmentTransaction.commit();
                }
            }
        });
    }
}
