/*
 * Shows the miscellaneous alarm settings screen and turns each button press into an SMS command,
 * sent through MainActivity.sendSMS to the stored alarm phone number. onViewCreated reads the PIN
 * and phone number from shared preferences, then attaches listeners that read the switches and
 * checkboxes only when a button is clicked. Every outgoing message starts with the stored PIN,
 * then a HostCommands constant, then, for commands that set a value, a digit suffix. Among the
 * four notice checkboxes, None excludes the other three, and the listeners below keep that rule.
 */
package com.fenrira.waltechg_101.Fragments;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.AppCompatCheckBox;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.SeekBar;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import com.fenrira.waltechg_101.Activities.MainActivity;
import com.fenrira.waltechg_101.R;
import com.fenrira.waltechg_101.Utils.HostCommands;

public class Fragment_misc_settings extends Fragment {

    HostCommands command = new HostCommands();
    Context mycontext;
    /**
     * Each button handler rebuilds this from scratch just before sending, so it only ever holds
     * the last command composed.
     */
    public String message_string;
    /**
     * The destination number and PIN prefix are read once in onViewCreated, so the handlers use
     * the values stored when the view was created.
     */
    public String profilePhone;
    public String profilePIN;

    public Fragment_misc_settings() {
        // Required empty public constructor
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view =  inflater.inflate(R.layout.fragment_misc_settings, container, false);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mycontext = getActivity().getApplicationContext();

        // The title lives in the activity's shared toolbar, so this screen renames it each time
        // its view is created.
        Toolbar mToolbar = (Toolbar) getActivity().findViewById(R.id.toolbar);
        final TextView mTitle = (TextView) mToolbar.findViewById(R.id.textViewTitle);
        mTitle.setText("Miscellaneous Settings");

        // Missing keys fall back to an empty string, in which case commands are built with no PIN
        // prefix.
        SharedPreferences prefs = getActivity().getSharedPreferences("com.fenrira.waltechg_101.Prefs",Context.MODE_PRIVATE);
        profilePhone = prefs.getString("profilePhone","");
        profilePIN = prefs.getString("profilePIN","");

        final Switch switchSMSReply = (Switch) view.findViewById(R.id.switchSMSReply);
        final Switch switchSirenOnAlarm = (Switch) view.findViewById(R.id.switchSirenOnAlarm);
        final Switch switchOutletOnAlarm = (Switch) view.findViewById(R.id.switchOutletOnAlarm);
        final SeekBar seekBar1 = (SeekBar) view.findViewById(R.id.seekBar1);
        final SeekBar seekBar2 = (SeekBar) view.findViewById(R.id.seekBar2);
        final AppCompatCheckBox chkboxArm = (AppCompatCheckBox) view.findViewById(R.id.chkboxArm);
        final AppCompatCheckBox chkboxDisarm = (AppCompatCheckBox) view.findViewById(R.id.chkboxDisarm);
        final AppCompatCheckBox chkboxStayArm = (AppCompatCheckBox) view.findViewById(R.id.chkboxStayArm);
        final AppCompatCheckBox chkboxNone = (AppCompatCheckBox) view.findViewById(R.id.chkboxNone);
        final Button btnSMSReply = (Button) view.findViewById(R.id.btnSMSReply);
        final Button btnSMSNoticeSet = (Button) view.findViewById(R.id.btnSMSNoticeSet);
        final Button btnSMSNoticeQuery = (Button) view.findViewById(R.id.btnSMSNoticeQuery);
        final Button btnSirenOnAlarm = (Button) view.findViewById(R.id.btnSirenOnAlarm);
        final Button btnOutletOnAlarm = (Button) view.findViewById(R.id.btnOutletOnAlarm);

        // None starts selected, so pressing Set before changing anything sends the 0 suffix.
        chkboxNone.setChecked(true);

        chkboxArm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Unchecking None fires its change listener, which clears Arm as well, so Arm has
                // to be checked again right after.
                if(chkboxArm.isChecked()) {
                    chkboxNone.setChecked(false);
                    chkboxArm.setChecked(true);
                }
            }
        });
        chkboxDisarm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same as Arm: it is re-checked after None's listener has cleared it.
                if(chkboxDisarm.isChecked()) {
                    chkboxNone.setChecked(false);
                    chkboxDisarm.setChecked(true);
                }
            }
        });
        chkboxStayArm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same as Arm: it is re-checked after None's listener has cleared it.
                if(chkboxStayArm.isChecked()) {
                    chkboxNone.setChecked(false);
                    chkboxStayArm.setChecked(true);
                }
            }
        });
        // Runs on every state change of None, whether checked or unchecked and including
        // setChecked calls from code, and clears the three notice boxes; unchecking None by hand
        // therefore leaves all four boxes empty.
        chkboxNone.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                chkboxArm.setChecked(false);
                chkboxDisarm.setChecked(false);
                chkboxStayArm.setChecked(false);
            }
        });

        btnSMSReply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View value) {
                // The switch becomes a trailing digit; for example, with the switch on and PIN
                // 1234 the message is 1234 + SMS_REPLY + 1.
                message_string = profilePIN + HostCommands.SMS_REPLY + (switchSMSReply.isChecked() ? 1 : 0);
                ((MainActivity) getActivity()).sendSMS(profilePhone, message_string);
            }
        });
        btnSMSNoticeQuery.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View value) {
                // Query sends the notice command with no digit suffix, unlike Set below.
                message_string = profilePIN + HostCommands.ARM_DISARM_SMS_NOTICE;
                ((MainActivity) getActivity()).sendSMS(profilePhone, message_string);
            }
        });
        btnSMSNoticeSet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View value) {
                boolean any = false;
                // Each checked box appends its digit as text in the fixed order Arm, Disarm, Stay
                // Arm, None; with Arm and Stay Arm checked, the suffix is 13.
                message_string = profilePIN + HostCommands.ARM_DISARM_SMS_NOTICE;
                if(chkboxArm.isChecked()) {
                    message_string += 1; any = true;
                }
                if(chkboxDisarm.isChecked()) {
                    message_string += 2; any = true;
                }
                if(chkboxStayArm.isChecked()) {
                    message_string += 3; any = true;
                }
                if(chkboxNone.isChecked()) {
                    message_string += 0; any = true;
                }
                // All four boxes can be empty after None is unchecked by hand; in that case
                // nothing is sent and a toast asks for a choice.
                if(any)
                    ((MainActivity) getActivity()).sendSMS(profilePhone, message_string);
                else
                    Toast.makeText(getActivity().getApplicationContext(), "Selected at least one option!", Toast.LENGTH_SHORT).show();
            }
        });

        btnSirenOnAlarm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View value) {
                // Uses the same on/off digit scheme as the SMS reply command, here for the siren
                // setting.
                message_string = profilePIN + HostCommands.WITH_ALARM_SIREN + (switchSirenOnAlarm.isChecked() ? 1 : 0);
                ((MainActivity) getActivity()).sendSMS(profilePhone, message_string);
            }
        });

        btnOutletOnAlarm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View value) {
                // Uses the same on/off digit scheme again, here for the outlet setting.
                message_string = profilePIN + HostCommands.WITH_ALARM_OUTLET + (switchOutletOnAlarm.isChecked() ? 1 : 0);
                ((MainActivity) getActivity()).sendSMS(profilePhone, message_string);
            }
        });

    }
}
