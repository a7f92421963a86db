/*
 * Sends password-change commands by SMS to the phone number stored in the shared preferences. Each
 * of the two buttons reads a password and its confirmation, checks the length and that they match,
 * and builds the message as the stored PIN, then a HostCommands constant, then the new password.
 * The user password must be 4 characters and goes out immediately; the admin password must be 6
 * characters and goes out only after the user accepts a warning dialog. Sending relies on the host
 * activity being MainActivity.
 */
package com.fenrira.waltechg_101.Fragments;

import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.fenrira.waltechg_101.Activities.MainActivity;
import com.fenrira.waltechg_101.R;
import com.fenrira.waltechg_101.Utils.HostCommands;

public class Fragment_pwd_settings extends Fragment {

    /**
     * message_string is rebuilt on each click and read later by the dialog's OK handler, so the
     * admin message sent is the one built just before that dialog opened.
     */
    public String profilePhone, profilePIN, message_string;
    HostCommands command = new HostCommands();
    Context mycontext;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_pwd_settings, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        mycontext = getActivity().getApplicationContext();

        Toolbar toolbar = (Toolbar) getActivity().findViewById(R.id.toolbar);
        TextView myTitle = (TextView) toolbar.findViewById(R.id.textViewTitle);
        myTitle.setText("Password Settings");

        SharedPreferences mSettings = getActivity().getSharedPreferences("com.fenrira.waltechg_101.Prefs", Context.MODE_PRIVATE);
        // Read once when the view is created; empty strings are used when no profile has been
        // saved.
        profilePhone = mSettings.getString("profilePhone", "");
        profilePIN = mSettings.getString("profilePIN", "");

        final EditText userPassword = view.findViewById(R.id.edittextUserPassword1);
        final EditText userPasswordConfirm = view.findViewById(R.id.edittextUserPassword2);
        final EditText adminPassword = view.findViewById(R.id.edittextAdminPassword1);
        final EditText adminPasswordConfirm = view.findViewById(R.id.edittextAdminPassword2);

        final Button btnUserPassword = view.findViewById(R.id.btnSet16);
        final Button btnAdminPassword = view.findViewById(R.id.btnSet11);

        btnUserPassword.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                String password1 = userPassword.getText().toString();
                String password2 = userPasswordConfirm.getText().toString();
                boolean flag = true;

                // Length is checked before the two entries are compared, so a mismatch is only
                // reported once the length is right. Example: "12" shows "Enter 4 digit no!" and
                // the confirmation is never looked at.
                if (password1.length() != 4) {
                    flag = false;
                    if (password1.isEmpty()) {
                        userPassword.setError(getResources().getString(R.string.blank_field_error));
                    } else
                        userPassword.setError("Enter 4 digit no!");
                } else if (!password1.equals(password2)) {
                    flag = false;
                    Toast.makeText(getActivity(), "Passwords don't match!", Toast.LENGTH_SHORT).show();
                }

                if (flag) {
                    // Example: with new password "1234" the message is profilePIN, then
                    // CHANGE_USER_PWD, then "1234", joined with nothing in between.
                    message_string = profilePIN + HostCommands.CHANGE_USER_PWD + password1;
                    ((MainActivity) getActivity()).sendSMS(profilePhone, message_string);
                }
            }
        });

        btnAdminPassword.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                String password1 = adminPassword.getText().toString();
                String password2 = adminPasswordConfirm.getText().toString();
                boolean flag = true;

                // Same checks as the user password, but the admin password must be exactly 6
                // characters.
                if (password1.length() != 6) {
                    flag = false;
                    if (password1.isEmpty()) {
                        adminPassword.setError(getResources().getString(R.string.blank_field_error));
                    } else
                        adminPassword.setError("Enter 6 digit no!");
                } else if (!password1.equals(password2)) {
                    flag = false;
                    Toast.makeText(getActivity(), "Passwords don't match!", Toast.LENGTH_SHORT).show();
                }

                if (flag) {
                    // setCancelable(false) stops back-press or outside taps from closing the
                    // dialog, so the user must press OK, and that press is what sends the SMS.
                    message_string = profilePIN + HostCommands.CHANGE_ADMIN_PWD + password1;
                    new AlertDialog.Builder(getActivity())
                            .setTitle("  Caution..!")
                            .setIcon(R.mipmap.ic_launcher_mod)
                            .setMessage("On successful operation, do not forget to update the password in Profile Settings.")
                            .setCancelable(false)
                            .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    ((MainActivity) getActivity()).sendSMS(profilePhone, message_string);
                                }
                            })
                            .create()
                            .show();
                }
            }
        });
    }
}
