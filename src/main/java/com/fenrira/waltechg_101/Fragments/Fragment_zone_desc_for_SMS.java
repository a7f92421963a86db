/*
 * Sends per-zone SMS description commands to the alarm host: Set sends a zone number plus text
 * typed by the user, and Query sends only the zone number. The phone and PIN come from the same
 * preference file and keys as the zone-attribute screen. Each message is built on click from the
 * current values of the picker and text field, then handed to MainActivity.sendSMS.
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

public class Fragment_zone_desc_for_SMS extends Fragment {
    public String profilePhone, profilePIN,message_string;
    Context mycontext;

    // Create a new HostCommands object
    HostCommands command = new HostCommands();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_zone_desc_for_sms, container, false);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mycontext = getActivity().getApplicationContext();

        Toolbar toolbar = (Toolbar) getActivity().findViewById(R.id.toolbar);
        TextView t = (TextView) toolbar.findViewById(R.id.textViewTitle);
        t.setText("Zone Description for SMS");

        SharedPreferences prefs = getActivity().getSharedPreferences(
                "com.fenrira.waltechg_101.Prefs", Context.MODE_PRIVATE);
        profilePhone = prefs.getString("profilePhone", "");
        // Both default to empty strings when the keys are absent.
        profilePIN = prefs.getString("profilePIN", "");

        // init. your views
        final NumberPicker np_ZoneNo = (NumberPicker) view
                .findViewById(R.id.numberPickerZoneNo2);
        final Button btn_Set = (Button) view.findViewById(R.id.btnSet7);
        final Button btn_Query = (Button) view.findViewById(R.id.btnQuery4);
        final EditText et_signature =
                (EditText) view.findViewById(R.id.EditTextSignature);

        np_ZoneNo.setWrapSelectorWheel(true);
        np_ZoneNo.setMinValue(1);
        // The range 1 to 99 keeps the %02d zone field at two digits.
        np_ZoneNo.setMaxValue(99);

        btn_Set.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {

                // The check trims the text, so input of only spaces is rejected, but the message
                // appends the untrimmed text, so spaces around valid text are sent as typed.
                // Example: zone 5 with "Front door" gives PIN + ZONE_SMS_SET + "05Front door".
                if (et_signature.getText().toString().trim().length() > 0) {
                    message_string = profilePIN + HostCommands.ZONE_SMS_SET +
                            String.format(Locale.ENGLISH, "%02d", np_ZoneNo.getValue()) + et_signature.getText();

                    ((MainActivity) getActivity()).sendSMS(profilePhone, message_string);

                }else{
                    // Nothing is sent on rejection, and the error appears on the field itself.
                    et_signature.setError("Enter valid string!");
                }

            }

        });

        btn_Query.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {

                    // Unlike Set, Query needs no text and always sends.
                    message_string = profilePIN + HostCommands.ZONE_SMS_QUERY +
                            String.format(Locale.ENGLISH, "%02d", np_ZoneNo.getValue());

                ((MainActivity) getActivity()).sendSMS(profilePhone, message_string);

            }

        });

    }
}
