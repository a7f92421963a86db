/*
 * Lets the user set or query the notice SMS text for one RFID slot, 1 to 20, by sending an SMS to
 * the host. The host phone and PIN are read from shared preferences when the view is created. Both
 * buttons build the message as PIN, then the RFID_SMS command, then the slot as two digits; SET
 * also appends the typed text. Sending goes through MainActivity.sendSMS, so this fragment must be
 * hosted by MainActivity.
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
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.fenrira.waltechg_101.Activities.MainActivity;
import com.fenrira.waltechg_101.R;
import com.fenrira.waltechg_101.Utils.HostCommands;

import java.util.Locale;

/*
 *  Fragment for the RFID notice SMS text
 */

public class Fragment_RFID_SMS_only extends  Fragment {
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
        return inflater.inflate(R.layout.fragment_rfid_sms,container,false);
    }

    @Override
    public void onViewCreated(View view , @Nullable Bundle savedInstanceState){
        super.onViewCreated(view,savedInstanceState);

        // Context Instance
        mycontext = getActivity().getApplicationContext();

        //============= For Header Bar ==================
        Toolbar toolbar = (Toolbar)getActivity().findViewById(R.id.toolbar);
        TextView textViewTitle = (TextView)toolbar.findViewById(R.id.textViewTitle);
        textViewTitle.setText("RFID Notice SMS");

        // Required to Send SMS Commands to Host

        SharedPreferences settings = getActivity().getSharedPreferences("com.fenrira.waltechg_101.Prefs", Context.MODE_PRIVATE );
        // Missing keys give empty strings, so the message then starts straight with the command
        // and an empty number is passed to sendSMS.
        profilePhone = settings.getString("profilePhone", "");
        profilePIN = settings.getString("profilePIN", "");

        // ========== Find View by ID ==========
        final NumberPicker numberPicker = (NumberPicker)view.findViewById(R.id.numberPickerRFID1); // FInd the number picker
        Button buttonSet = (Button) view.findViewById(R.id.btnSet14);
        Button buttonQuery = (Button) view.findViewById(R.id.btnQuery7);
        final EditText rfidSignature = (EditText) view.findViewById(R.id.EditTextRFIDSignature);


        // ================= Set up Number Picker ==================
        numberPicker.setWrapSelectorWheel(true);
        // The range 1 to 20 always fits the two-digit padding used below; wrapping lets the wheel
        // roll from 20 back to 1.
        numberPicker.setMinValue(1);
        numberPicker.setMaxValue(20);
        // ================= Set up Button Click Handlers ==================

        // ============= SET Button
        buttonSet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Validate EditText to see if has input
                if (rfidSignature.getText().toString().trim().length() > 0)
                {
                    // For PIN "1234", slot 7 and text "Gate" this gives "1234" + RFID_SMS + "07" +
                    // "Gate". Locale.ENGLISH keeps ASCII digits whatever the device locale. The
                    // text is appended untrimmed even though the check above trims it.
                    message_string = profilePIN + HostCommands.RFID_SMS + String.format(Locale.ENGLISH, "%02d",numberPicker.getValue()) +
                            rfidSignature.getText();

                    // Send SET Command
                    ((MainActivity)getActivity()).sendSMS(profilePhone,message_string);
                }
                else
                {
                    // Text made only of spaces counts as empty; the field shows this error and no
                    // SMS is sent.
                    rfidSignature.setError("Enter some text!");
                }
            }
        });

        // ============= QUERY Button
        buttonQuery.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // QUERY uses the same prefix as SET without any text, e.g. "1234" + RFID_SMS +
                // "07".
                message_string = profilePIN + HostCommands.RFID_SMS + String.format(Locale.ENGLISH, "%02d", numberPicker.getValue());

                // Send QUERY Command
                ((MainActivity) getActivity()).sendSMS(profilePhone, message_string);
            }
        });
    }
}
