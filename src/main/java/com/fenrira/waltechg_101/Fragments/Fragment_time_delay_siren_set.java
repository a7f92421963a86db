/*
 * Lets the user query or set one of three timing values on a device reached by SMS at the stored
 * phone number: arm delay, entry delay or siren period. The caller passes subMenuPosition in the
 * arguments. onCreateView reads it, and onViewCreated then uses it to title the toolbar, relabel
 * the text and limit the number picker. The PIN and phone number come from the shared preferences
 * file. Both buttons build a message from the PIN, a command code chosen by subMenuPosition and,
 * for set, the picked value, then hand it to MainActivity.sendSMS.
 */
package com.fenrira.waltechg_101.Fragments;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.fenrira.waltechg_101.Activities.MainActivity;
import com.fenrira.waltechg_101.R;
import com.fenrira.waltechg_101.Utils.HostCommands;

import java.util.Locale;

public class Fragment_time_delay_siren_set extends Fragment {
    public String message_string;
    HostCommands command = new HostCommands();
    public String profilePIN;
    public String profilePhone;
    Context mycontext;
    int subMenuPosition;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Bundle mArgs = getArguments();
        View rootView = inflater.inflate(R.layout.fragment_time_delay_siren_set, container, false);
        // Read here rather than in onViewCreated so the value is in place before the picker range
        // and labels are chosen. Fragment_time_settings supplies 1, 2 or 3.
        subMenuPosition = mArgs.getInt("subMenuPosition");
        return rootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mycontext = getActivity().getApplicationContext();
        TextView toolbarTitle = (TextView) getActivity().findViewById(R.id.toolbar).findViewById(R.id.textViewTitle);
        // Both values default to an empty string when never saved, so the message then starts with
        // no PIN and sendSMS receives an empty number.
        SharedPreferences prefs = getActivity().getSharedPreferences("com.fenrira.waltechg_101.Prefs", Context.MODE_PRIVATE);
        profilePhone = prefs.getString("profilePhone", "");
        profilePIN = prefs.getString("profilePIN", "");
        NumberPicker numberPicker = (NumberPicker) getView().findViewById(R.id.numberPicker2);
        Button querybtn = (Button) getView().findViewById(R.id.btnQuery9);
        Button setbtn = (Button) getView().findViewById(R.id.btnSet4);
        TextView textView0 = (TextView) getView().findViewById(R.id.textView6);
        TextView textView1 = (TextView) getView().findViewById(R.id.textView7);
        numberPicker.setWrapSelectorWheel(true);
        numberPicker.setMinValue(0);
        // Positions 1 and 2 allow 0 to 255. Every other position, including 3, falls to the siren
        // branch, which allows 0 to 20 and changes the unit label to min.
        if (subMenuPosition == 1) {
            toolbarTitle.setText("Arm Delay");
            numberPicker.setMaxValue(255);
        } else if (subMenuPosition == 2) {
            toolbarTitle.setText("Entry Delay");
            textView0.setText("Set entry delay time");
            numberPicker.setMaxValue(255);
        } else {
            toolbarTitle.setText("Siren Period");
            textView0.setText("Set siren period");
            textView1.setText("min");
            numberPicker.setMaxValue(20);
        }
        // Command codes: 172 arm delay, 171 entry delay, 22 siren period
        querybtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A query sends only the PIN followed by the command code, with no value, so the
                // device state is asked for rather than changed.
                switch (subMenuPosition) {
                    case 1:
                        message_string = profilePIN + HostCommands.ARM_DELAY;
                        break;
                    case 2:
                        message_string = profilePIN + HostCommands.ENTRY_DELAY;
                        break;
                    case 3:
                        message_string = profilePIN + HostCommands.SIREN_PERIOD;
                        break;
                }
                ((MainActivity) getActivity()).sendSMS(profilePhone, message_string);
            }
        });
        setbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The value is padded to at least two ASCII digits: 5 becomes "05" and 120 stays
                // "120". The set message is therefore the query message plus two or three digits.
                switch (subMenuPosition) {
                    case 1:
                        message_string = profilePIN + HostCommands.ARM_DELAY + String.format(Locale.ENGLISH, "%02d", numberPicker.getValue());
                        break;
                    case 2:
                        message_string = profilePIN + HostCommands.ENTRY_DELAY + String.format(Locale.ENGLISH, "%02d", numberPicker.getValue());
                        break;
                    case 3:
                        message_string = profilePIN + HostCommands.SIREN_PERIOD + String.format(Locale.ENGLISH, "%02d", numberPicker.getValue());
                        break;
                }
                ((MainActivity) getActivity()).sendSMS(profilePhone, message_string);
            }
        });
    }
}
