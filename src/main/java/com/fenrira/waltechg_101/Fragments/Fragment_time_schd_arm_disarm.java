/*
 * Builds SMS commands for the scheduled arming and disarming of a group: set, query, delete one
 * group and delete all. onViewCreated loads the PIN and phone number from the shared preferences
 * file, then wires listeners that share fragment fields. The time picker writes setTime, each of
 * the seven day buttons toggles its own btnNState, and the set button joins these with the
 * spinner's group and the arm/disarm toggle. Every button ends by passing the PIN plus command
 * text to MainActivity.sendSMS.
 */
package com.fenrira.waltechg_101.Fragments;

import android.app.TimePickerDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;
import android.widget.ToggleButton;

import com.fenrira.waltechg_101.Activities.MainActivity;
import com.fenrira.waltechg_101.R;
import com.fenrira.waltechg_101.Utils.HostCommands;

import java.util.Calendar;
import java.util.Locale;

public class Fragment_time_schd_arm_disarm extends Fragment {
    public String arm_disarm_selection;
    public String btn1State;
    public String btn2State;
    public String btn3State;
    public String btn4State;
    public String btn5State;
    public String btn6State;
    public String btn7State;
    HostCommands command = new HostCommands();
    public String message_string;
    public String profilePIN;
    public String profilePhone;
    Context mycontext;
    public String selectedDays;
    public String setTime;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_time_schd_arm_disarm, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mycontext = getActivity().getApplicationContext();
        ((TextView) getActivity().findViewById(R.id.toolbar).findViewById(R.id.textViewTitle)).setText("Scheduled Arm/Disarm");
        SharedPreferences prefs = getActivity().getSharedPreferences("com.fenrira.waltechg_101.Prefs", Context.MODE_PRIVATE);
        profilePhone = prefs.getString("profilePhone", "");
        profilePIN = prefs.getString("profilePIN", "");
        final TextView seTime = (TextView) view.findViewById(R.id.textViewSeTime);
        final ImageButton dayBtn1 = (ImageButton) view.findViewById(R.id.dayBtn1);
        final ImageButton dayBtn2 = (ImageButton) view.findViewById(R.id.dayBtn2);
        final ImageButton dayBtn3 = (ImageButton) view.findViewById(R.id.dayBtn3);
        final ImageButton dayBtn4 = (ImageButton) view.findViewById(R.id.dayBtn4);
        final ImageButton dayBtn5 = (ImageButton) view.findViewById(R.id.dayBtn5);
        final ImageButton dayBtn6 = (ImageButton) view.findViewById(R.id.dayBtn6);
        final ImageButton dayBtn7 = (ImageButton) view.findViewById(R.id.dayBtn7);
        final Button setBtn = (Button) view.findViewById(R.id.btnSet12);
        final Spinner groupSpinner = (Spinner) view.findViewById(R.id.spinner2);
        final ToggleButton toggleArmDisarm = (ToggleButton) view.findViewById(R.id.toggleButton);
        Button deleteBtn = (Button) view.findViewById(R.id.btnDelete2);
        Button queryBtn = (Button) view.findViewById(R.id.btnQuery5);
        Button deleteAllBtn = (Button) view.findViewById(R.id.btnDeleteAll);
        // Strip the colon from the "HH:MM" text
        setTime = seTime.getText().toString().substring(0, 2) + seTime.getText().toString().substring(3);
        // The day states start empty each time the view is created, so no day is selected. They
        // must be non-null because each toggle calls equals on them.
        btn7State = "";
        btn6State = "";
        btn5State = "";
        btn4State = "";
        btn3State = "";
        btn2State = "";
        btn1State = "";
        selectedDays = "";
        // The picker opens at the current hour and minute in 24-hour mode, so hours run 00 to 23.
        seTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Calendar mcurrentTime = Calendar.getInstance();
                new TimePickerDialog(getActivity(), new TimePickerDialog.OnTimeSetListener() {
                    @Override
                    public void onTimeSet(TimePicker timePicker, int selectedHour, int selectedMinute) {
                        seTime.setText(String.format("%02d", selectedHour) + ":" + String.format("%02d", selectedMinute));
                        // setTime is rebuilt from the integers rather than from the shown text,
                        // using ASCII digits, so 9:05 gives "0905". Hour and minute each fit in
                        // two digits, so a picked time is always four characters.
                        setTime = String.format(Locale.ENGLISH, "%02d", selectedHour) + String.format(Locale.ENGLISH, "%02d", selectedMinute);
                    }
                }, mcurrentTime.get(Calendar.HOUR_OF_DAY), mcurrentTime.get(Calendar.MINUTE), true).show();
            }
        });
        // Each day button flips its state between empty and its own digit and swaps its image to
        // match. The seven listeners differ only in the digit and the drawables.
        dayBtn1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (btn1State.equals("1")) {
                    dayBtn1.setImageResource(R.drawable.bb);
                    btn1State = "";
                    return;
                }
                dayBtn1.setImageResource(R.drawable.b);
                btn1State = "1";
            }
        });
        dayBtn2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (btn2State.equals("2")) {
                    dayBtn2.setImageResource(R.drawable.cc);
                    btn2State = "";
                    return;
                }
                dayBtn2.setImageResource(R.drawable.c);
                btn2State = "2";
            }
        });
        dayBtn3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (btn3State.equals("3")) {
                    dayBtn3.setImageResource(R.drawable.dd);
                    btn3State = "";
                    return;
                }
                dayBtn3.setImageResource(R.drawable.d);
                btn3State = "3";
            }
        });
        dayBtn4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (btn4State.equals("4")) {
                    dayBtn4.setImageResource(R.drawable.ee);
                    btn4State = "";
                    return;
                }
                dayBtn4.setImageResource(R.drawable.e);
                btn4State = "4";
            }
        });
        dayBtn5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (btn5State.equals("5")) {
                    dayBtn5.setImageResource(R.drawable.ff);
                    btn5State = "";
                    return;
                }
                dayBtn5.setImageResource(R.drawable.f);
                btn5State = "5";
            }
        });
        dayBtn6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (btn6State.equals("6")) {
                    dayBtn6.setImageResource(R.drawable.gg);
                    btn6State = "";
                    return;
                }
                dayBtn6.setImageResource(R.drawable.g);
                btn6State = "6";
            }
        });
        dayBtn7.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (btn7State.equals("7")) {
                    dayBtn7.setImageResource(R.drawable.aa);
                    btn7State = "";
                    return;
                }
                dayBtn7.setImageResource(R.drawable.a);
                btn7State = "7";
            }
        });
        setBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Days join in the fixed order 1 to 7 whatever the click order, so selecting
                // buttons 7, 1 and 3 gives "137". An empty string means no day is selected, and
                // nothing is sent.
                selectedDays = btn1State + btn2State + btn3State + btn4State + btn5State + btn6State + btn7State;
                if (selectedDays.length() < 1) {
                    Toast.makeText(getActivity().getApplicationContext(), "Selected at least one day!", Toast.LENGTH_SHORT).show();
                    return;
                }
                // PIN + "18" + group + arm(1)/disarm(0) + HHMM + days
                message_string = profilePIN + HostCommands.SCH_ARM_DISARM + String.format(Locale.ENGLISH, "%02d", groupSpinner.getSelectedItemPosition() + 1) + (toggleArmDisarm.isChecked() ? 1 : 0) + setTime + selectedDays;
                ((MainActivity) getActivity()).sendSMS(profilePhone, message_string);
            }
        });
        queryBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A query uses a separate code followed only by the two-digit group, so it does
                // not depend on the time or the selected days.
                message_string = profilePIN + HostCommands.SCH_ARM_DISARM_QRY + String.format(Locale.ENGLISH, "%02d", groupSpinner.getSelectedItemPosition() + 1);
                ((MainActivity) getActivity()).sendSMS(profilePhone, message_string);
            }
        });
        deleteBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Delete reuses the set code with only the group, no arm flag, time or days. It
                // differs from a set message only by ending after the group.
                message_string = profilePIN + HostCommands.SCH_ARM_DISARM + String.format(Locale.ENGLISH, "%02d", groupSpinner.getSelectedItemPosition() + 1);
                ((MainActivity) getActivity()).sendSMS(profilePhone, message_string);
            }
        });
        deleteAllBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Delete all sends group "00", one below the lowest group the spinner can produce.
                message_string = profilePIN + HostCommands.SCH_ARM_DISARM + "00";
                ((MainActivity) getActivity()).sendSMS(profilePhone, message_string);
            }
        });
    }
}
