/*
 * Builds zone-attribute SMS commands for the alarm host from three number pickers and a switch,
 * then sends them through the hosting MainActivity. onViewCreated reads the profile phone and PIN
 * from shared preferences and sets up the pickers. It then attaches two click listeners, which
 * build the message from the pickers' current values at click time. Set sends the zone number,
 * on/off state, zone type and alarm mode, while Query sends only the PIN, command and zone number.
 */
package com.fenrira.waltechg_101.Fragments;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.NumberPicker;
import android.widget.Switch;
import android.widget.TextView;

import com.fenrira.waltechg_101.Activities.MainActivity;
import com.fenrira.waltechg_101.R;
import com.fenrira.waltechg_101.Utils.HostCommands;

import java.util.Locale;

public class Fragment_zone_cat_ON_OFF extends Fragment {
    /**
     * Each click overwrites message_string before sending it. profilePhone and profilePIN keep the
     * values read in onViewCreated for as long as the view exists.
     */
    public String profilePhone, profilePIN,message_string;
    Context mycontext;

    /**
     * The position in this array is the picker index, and the message sends index plus one, so
     * "Instant" goes out as 1 and "Medical" as 8.
     */
    final String[] zoneType = { "Instant", "Home", "Smart", "Emergency","Disable","Doorbell"
            ,"Chime",  "Medical"};

    /**
     * Same index rule as zoneType: "Ambulance" is sent as 1 and "Gas" as 7.
     */
    final String[] evenCode = {"Ambulance", "Fire", "Panic", "Silent"
            , "Burglar" ,"Perimeter", "Gas"};

    // Create a new HostCommands object
    HostCommands command = new HostCommands();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_zone_cat_on_off, container, false);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mycontext = getActivity().getApplicationContext();

        Toolbar toolbar = (Toolbar) getActivity().findViewById(R.id.toolbar);
        TextView t = (TextView) toolbar.findViewById(R.id.textViewTitle);
        t.setText("Zone Attributes");

        SharedPreferences prefs = getActivity().getSharedPreferences(
                "com.fenrira.waltechg_101.Prefs", Context.MODE_PRIVATE);
        // Missing keys give empty strings, so the message then starts directly with the command
        // code, and an empty number is passed to sendSMS.
        profilePhone = prefs.getString("profilePhone", "");
        profilePIN = prefs.getString("profilePIN", "");

        // init. your views
        final NumberPicker np_ZoneNo = (NumberPicker) view
                .findViewById(R.id.numberPickerZoneNo);
        final NumberPicker np_zoneTypes =
                (NumberPicker) view.findViewById(R.id.numberPickerAttribute);
        final NumberPicker np_alarmTypes =
                (NumberPicker) view.findViewById(R.id.numberPickerAlarmMode);
        final Button btn_Set = (Button) view.findViewById(R.id.btnSet5);
        final Switch sw_zone = (Switch) view.findViewById(R.id.switchZone);
        final Button btn_Query = (Button) view.findViewById(R.id.btnQuery3);

        np_ZoneNo.setWrapSelectorWheel(true);
        // Zones run from 1 to 99, so the %02d format in both listeners always gives exactly two
        // digits, such as "03". Locale.ENGLISH keeps those digits ASCII.
        np_ZoneNo.setMinValue(1);
        np_ZoneNo.setMaxValue(99); // Max no. of zones


        // Zone Type Picker
        np_zoneTypes.setWrapSelectorWheel(true);
        np_zoneTypes.setMinValue(0);
        // Index starts from zero, so need to subtract 1 from length
        np_zoneTypes.setMaxValue(zoneType.length-1);
        // The picker shows these labels, but getValue still returns the index, which the listeners
        // rely on.
        np_zoneTypes.setDisplayedValues(zoneType);
        // unFocusable to avoid scroll on numberPicker by accident
        np_zoneTypes.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);


        // Alarm Mode Picker
        np_alarmTypes.setWrapSelectorWheel(true);
        np_alarmTypes.setMinValue(0);
        // Index starts from zero, so need to subtract 1 from length
        np_alarmTypes.setMaxValue(evenCode.length-1);
        np_alarmTypes.setDisplayedValues(evenCode);
        // unFocusable to avoid scroll on numberPicker by accident
        np_alarmTypes.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);

        // Index 4 is "Burglar", which is sent as 5.
        np_alarmTypes.setValue(4);// Burglar alarm mode as default

        btn_Set.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                // The parts join as a string from left to right because profilePIN comes first,
                // while each bracketed sum is added as an int before it is appended. Example: zone
                // 7, switch on, "Smart" (index 2) and "Burglar" (index 4) give PIN + ZONE_ATTRI +
                // "07" + "1" + "3" + "5". Zone 51 or 52 with the same picks adds a trailing "1".
                if( np_ZoneNo.getValue() == 51 | np_ZoneNo.getValue() == 52){
                    // Zones 51 and 52 take an extra trailing 1
                    message_string = profilePIN + HostCommands.ZONE_ATTRI +
                            String.format(Locale.ENGLISH, "%02d", np_ZoneNo.getValue()) + (sw_zone.isChecked()?
                            1 : 2) + (np_zoneTypes.getValue()+1) + (np_alarmTypes.getValue()+1) +
                            1;
                } else {
                    // Normal Zone
                    message_string = profilePIN + HostCommands.ZONE_ATTRI +
                            String.format(Locale.ENGLISH, "%02d", np_ZoneNo.getValue()) + (sw_zone.isChecked()?
                            1 : 2) + (np_zoneTypes.getValue()+1) + (np_alarmTypes.getValue()+1);
                }


                ((MainActivity) getActivity()).sendSMS(profilePhone, message_string);
            }

        });

        btn_Query.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                // Query ignores the switch and the type and alarm pickers. getActivity() must be a
                // MainActivity here, or the cast throws ClassCastException.
                message_string = profilePIN + HostCommands.ZONE_ATTRI +
                                 String.format(Locale.ENGLISH, "%02d", np_ZoneNo.getValue());
                ((MainActivity) getActivity()).sendSMS(profilePhone, message_string);
            }

        });


    }
}
