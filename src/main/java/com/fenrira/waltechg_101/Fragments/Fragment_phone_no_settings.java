/*
 * Shows the alarm phone number screen, where one of eight numbered slots on the host can be set,
 * deleted or queried by SMS through MainActivity.sendSMS to the stored alarm phone number.
 * onViewCreated loads the PIN and phone number from shared preferences, sets up the slot picker
 * and attaches listeners that read the picker, the text field and the checkboxes only at click
 * time. Each message is the PIN, a HostCommands constant and a two-digit slot number; only Set
 * adds the phone number and mode digits. The CID checkbox excludes Call, SMS and RFID, and the
 * listeners below keep that rule.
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
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.fenrira.waltechg_101.Activities.MainActivity;
import com.fenrira.waltechg_101.R;
import com.fenrira.waltechg_101.Utils.HostCommands;

import java.util.Locale;

public class Fragment_phone_no_settings extends Fragment {

    HostCommands command = new HostCommands();
    Context mycontext;
    public String message_string;
    /**
     * The destination number and PIN prefix are read once in onViewCreated, so the handlers use
     * the values stored when the view was created.
     */
    public String profilePhone;
    public String profilePIN;

    public Fragment_phone_no_settings() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view =  inflater.inflate(R.layout.fragment_phone_no_settings, container, false);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mycontext = getActivity().getApplicationContext();

        Toolbar mToolbar = (Toolbar) getActivity().findViewById(R.id.toolbar);
        final TextView mTitle = (TextView) mToolbar.findViewById(R.id.textViewTitle);
        mTitle.setText("Alarm Phone Numbers");

        // Missing keys fall back to an empty string, in which case commands are built with no PIN
        // prefix.
        SharedPreferences prefs = getActivity().getSharedPreferences("com.fenrira.waltechg_101.Prefs",Context.MODE_PRIVATE);
        profilePhone = prefs.getString("profilePhone","");
        profilePIN = prefs.getString("profilePIN","");

        final NumberPicker numberPicker1 = (NumberPicker) view.findViewById(R.id.numberPicker1);
        final EditText editTextPhNo = (EditText) view.findViewById(R.id.editTextPhNo1);
        final AppCompatCheckBox chkboxCall = (AppCompatCheckBox) view.findViewById(R.id.chkboxCall);
        final AppCompatCheckBox chkboxSMS = (AppCompatCheckBox) view.findViewById(R.id.chkboxSMS);
        final AppCompatCheckBox chkboxRFID = (AppCompatCheckBox) view.findViewById(R.id.chkboxRFID);
        final AppCompatCheckBox chkboxCID = (AppCompatCheckBox) view.findViewById(R.id.chkboxCID);
        final Button btnSet1 = (Button) view.findViewById(R.id.btnSet1);
        final Button btnDelete1 = (Button) view.findViewById(R.id.btnDelete1);
        final Button btnQuery1 = (Button) view.findViewById(R.id.btnQuery1);

        // Slots run from 1 to 8 and the wheel wraps, so scrolling past 8 returns to 1.
        numberPicker1.setWrapSelectorWheel(true);
        numberPicker1.setMinValue(1);
        numberPicker1.setMaxValue(8);
        // Call starts checked, so Set sends mode digit 1 when nothing else has been changed.
        chkboxCall.setChecked(true);

        chkboxCall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Unchecking CID fires its change listener, which clears Call as well, so Call has
                // to be checked again right after.
                if(chkboxCall.isChecked()) {
                    chkboxCID.setChecked(false);
                    chkboxCall.setChecked(true);
                }
            }
        });
        chkboxSMS.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same as Call: it is re-checked after CID's listener has cleared it.
                if(chkboxSMS.isChecked()) {
                    chkboxCID.setChecked(false);
                    chkboxSMS.setChecked(true);
                }
            }
        });
        chkboxRFID.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same as Call: it is re-checked after CID's listener has cleared it.
                if(chkboxRFID.isChecked()) {
                    chkboxCID.setChecked(false);
                    chkboxRFID.setChecked(true);
                }
            }
        });
        // Fires on each state change of CID, whether checked or unchecked and including changes
        // made from code, and clears Call, SMS and RFID; unchecking CID by hand leaves all four
        // boxes empty.
        chkboxCID.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                chkboxCall.setChecked(false);
                chkboxSMS.setChecked(false);
                chkboxRFID.setChecked(false);
            }
        });

        btnSet1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View value) {
                // An empty number field shows an error on the field and sends nothing.
                if(editTextPhNo.getText().toString().equals("")) {
                    editTextPhNo.setError(getResources().getString(R.string.blank_field_error));
                }
                else {
                    // Locale.ENGLISH keeps the slot in ASCII digits and %02d pads it; for example,
                    // slot 3, number 12345, with Call and SMS checked gives PIN + ALARM_NO_SET_DEL
                    // + 0312345,12, and with no box checked the message ends at the comma.
                    message_string = profilePIN + HostCommands.ALARM_NO_SET_DEL +
                            String.format(Locale.ENGLISH, "%02d", numberPicker1.getValue()) + editTextPhNo.getText() + ",";
                    if(chkboxCall.isChecked())
                        message_string += 1;
                    if(chkboxSMS.isChecked())
                        message_string += 2;
                    if(chkboxRFID.isChecked())
                        message_string += 3;
                    if(chkboxCID.isChecked())
                        message_string += 4;
                    ((MainActivity) getActivity()).sendSMS(profilePhone, message_string);
                }
            }
        });

        btnQuery1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View value) {
                // Query carries only the padded slot, for example 05 for slot 5.
                message_string = profilePIN + HostCommands.ALARM_NO_QUERY +
                        String.format(Locale.ENGLISH, "%02d", numberPicker1.getValue());
                ((MainActivity) getActivity()).sendSMS(profilePhone, message_string);
            }
        });

        btnDelete1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View value) {
                // Delete reuses Set's command constant but sends only the padded slot, with no
                // number, comma or mode digits.
                message_string = profilePIN + HostCommands.ALARM_NO_SET_DEL +
                        String.format(Locale.ENGLISH, "%02d", numberPicker1.getValue());
                ((MainActivity) getActivity()).sendSMS(profilePhone, message_string);
            }
        });

    }
}
