/*
 * Sets or queries the swipe options of one RFID slot, 1 to 20, by SMS to the host. Two switches
 * give a notice flag and a disarm flag, each sent as a single digit 1 or 0. The host phone and PIN
 * come from shared preferences read when the view is created, and messages go out through
 * MainActivity.sendSMS, so the fragment must be hosted by MainActivity. SET sends the slot and
 * both flags; QUERY sends only the slot.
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

/*
 *  Fragment for RFID Swipe Settings
 */

public class Fragment_RFID_Settings_only extends Fragment {

    Context mycontext;
    /**
     * Last message built by a button; each click overwrites it before sending.
     */
    public String message_string;
    public String profilePhone;
    public String profilePIN;

    HostCommands command = new HostCommands();
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_rfid_settings,container,false);
    }

    @Override
    public void onViewCreated(View view , @Nullable Bundle savedInstanceState){
        super.onViewCreated(view,savedInstanceState);

        // Context Instance
        mycontext = getActivity().getApplicationContext();

        //============= For Header Bar ==================
        Toolbar toolbar = (Toolbar)getActivity().findViewById(R.id.toolbar);
        TextView textViewTitle = (TextView)toolbar.findViewById(R.id.textViewTitle);
        textViewTitle.setText("RFID Swipe Settings");

        // Required to Send SMS Commands to Host

        SharedPreferences settings = getActivity().getSharedPreferences("com.fenrira.waltechg_101.Prefs", Context.MODE_PRIVATE );
        // Missing keys give empty strings, so the message then starts straight with the command
        // and an empty number is passed to sendSMS.
        profilePhone = settings.getString("profilePhone", "");
        profilePIN = settings.getString("profilePIN", "");

        // ========== Find View by ID ==========
        final NumberPicker numberPicker = (NumberPicker)view.findViewById(R.id.numberPickerRFID2); // FInd the number picker
        Button buttonSet = (Button) view.findViewById(R.id.btnSet14);
        Button buttonQuery = (Button) view.findViewById(R.id.btnQuery10);
        final Switch switchRFIDNotice = (Switch) view.findViewById(R.id.switchRFIDNotice);
        final Switch switchRFIDDisarm = (Switch) view.findViewById(R.id.switchRFIDDisarm);


        // ================= Set up Number Picker ==================
        numberPicker.setWrapSelectorWheel(true);
        numberPicker.setMinValue(1);
        // The range 1 to 20 always fits the two-digit padding used below; wrapping lets the wheel
        // roll from 20 back to 1.
        numberPicker.setMaxValue(20);
        // ================= Set up Button Click Handlers ==================

        // ============= SET Button
        buttonSet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Switch states are read at click time, so the message reflects the switches as
                // they are when SET is pressed.
                int RFIDNotice;
                int RFIDDisarm;
                if(switchRFIDNotice.isChecked())
                {
                    RFIDNotice = 1;
                }
                else
                {
                    RFIDNotice = 0;
                }

                if(switchRFIDDisarm.isChecked())
                {
                    RFIDDisarm = 1;
                }
                else
                {
                    RFIDDisarm = 0;
                }

                // Field order is slot, notice digit, disarm digit. For PIN "1234", slot 3, notice
                // on and disarm off this gives "1234" + RFID_SET + "03" + "1" + "0".
                // Locale.ENGLISH keeps ASCII digits whatever the device locale.
                message_string = profilePIN + HostCommands.RFID_SET + String.format(Locale.ENGLISH, "%02d", numberPicker.getValue()) + String.format(Locale.ENGLISH, "%d", RFIDNotice) + String.format(Locale.ENGLISH, "%d", RFIDDisarm);

                // Send SET Command
                ((MainActivity) getActivity()).sendSMS(profilePhone, message_string);
            }
        });

        // ============= QUERY Button
        buttonQuery.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // QUERY uses the same prefix and slot as SET but leaves out the two flag digits,
                // e.g. "1234" + RFID_SET + "03".
                message_string = profilePIN + HostCommands.RFID_SET + String.format(Locale.ENGLISH, "%02d",numberPicker.getValue());

                // Send QUERY Command
                ((MainActivity)getActivity()).sendSMS(profilePhone,message_string);
            }
        });
    }
}
