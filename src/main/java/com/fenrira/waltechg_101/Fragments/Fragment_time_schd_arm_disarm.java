package com.fenrira.waltechg_101.Fragments;

import android.app.TimePickerDialog;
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

/**
 * Builds scheduled arm/disarm SMS commands for one group: set (18 with all fields), query (19),
 * delete (18 with the group only) and delete all ("1800").
 */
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
        this.mycontext = getActivity().getApplicationContext();
        ((TextView) ((Toolbar) getActivity().findViewById(R.id.toolbar)).findViewById(R.id.textViewTitle)).setText("Scheduled Arm/Disarm");
        SharedPreferences prefs = getActivity().getSharedPreferences("com.fenrira.waltechg_101.Prefs", 0);
        this.profilePhone = prefs.getString("profilePhone", "");
        this.profilePIN = prefs.getString("profilePIN", "");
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
        this.setTime = seTime.getText().toString().substring(0, 2) + seTime.getText().toString().substring(3);
        // Each day state is either "" or that button's own digit, so joining them lists the chosen
        // days in button order. All days start unselected on every visit.
        this.btn7State = "";
        this.btn6State = "";
        this.btn5State = "";
        this.btn4State = "";
        this.btn3State = "";
        this.btn2State = "";
        this.btn1State = "";
        this.selectedDays = "";
        // The picker opens at the current hour and minute (Calendar fields 11 and 12, HOUR_OF_DAY
        // and MINUTE) in 24-hour mode, so hours run 00 to 23.
        seTime.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Calendar mcurrentTime = Calendar.getInstance();
                new TimePickerDialog(Fragment_time_schd_arm_disarm.this.getActivity(), new TimePickerDialog.OnTimeSetListener() {
                    public void onTimeSet(TimePicker timePicker, int selectedHour, int selectedMinute) {
                        seTime.setText(String.format("%02d", new Object[]{Integer.valueOf(selectedHour)}) + ":" + String.format("%02d", new Object[]{Integer.valueOf(selectedMinute)}));
                        // Keeps setTime in step with the label, as four digits without the colon:
                        // 9:05 gives "0905".
                        Fragment_time_schd_arm_disarm.this.setTime = String.format(Locale.ENGLISH, "%02d", new Object[] {Integer.valueOf(selectedHour)}) + String.format(Locale.ENGLISH, "%02d", new Object[] {Integer.valueOf(selectedMinute)});
                    }
                }, mcurrentTime.get(11), mcurrentTime.get(12), true).show();
            }
        });
        // Each tap toggles the day. Selected shows the plain drawable and stores the digit; a
        // second tap restores the doubled drawable and clears the digit.
        dayBtn1.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (Fragment_time_schd_arm_disarm.this.btn1State.equals("1")) {
                    dayBtn1.setImageResource(R.drawable.bb);
                    Fragment_time_schd_arm_disarm.this.btn1State = "";
                    return;
                }
                dayBtn1.setImageResource(R.drawable.b);
                Fragment_time_schd_arm_disarm.this.btn1State = "1";
            }
        });
        dayBtn2.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (Fragment_time_schd_arm_disarm.this.btn2State.equals("2")) {
                    dayBtn2.setImageResource(R.drawable.cc);
                    Fragment_time_schd_arm_disarm.this.btn2State = "";
                    return;
                }
                dayBtn2.setImageResource(R.drawable.c);
                Fragment_time_schd_arm_disarm.this.btn2State = "2";
            }
        });
        dayBtn3.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (Fragment_time_schd_arm_disarm.this.btn3State.equals("3")) {
                    dayBtn3.setImageResource(R.drawable.dd);
                    Fragment_time_schd_arm_disarm.this.btn3State = "";
                    return;
                }
                dayBtn3.setImageResource(R.drawable.d);
                Fragment_time_schd_arm_disarm.this.btn3State = "3";
            }
        });
        dayBtn4.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (Fragment_time_schd_arm_disarm.this.btn4State.equals("4")) {
                    dayBtn4.setImageResource(R.drawable.ee);
                    Fragment_time_schd_arm_disarm.this.btn4State = "";
                    return;
                }
                dayBtn4.setImageResource(R.drawable.e);
                Fragment_time_schd_arm_disarm.this.btn4State = "4";
            }
        });
        dayBtn5.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (Fragment_time_schd_arm_disarm.this.btn5State.equals("5")) {
                    dayBtn5.setImageResource(R.drawable.ff);
                    Fragment_time_schd_arm_disarm.this.btn5State = "";
                    return;
                }
                dayBtn5.setImageResource(R.drawable.f);
                Fragment_time_schd_arm_disarm.this.btn5State = "5";
            }
        });
        dayBtn6.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (Fragment_time_schd_arm_disarm.this.btn6State.equals("6")) {
                    dayBtn6.setImageResource(R.drawable.gg);
                    Fragment_time_schd_arm_disarm.this.btn6State = "";
                    return;
                }
                dayBtn6.setImageResource(R.drawable.g);
                Fragment_time_schd_arm_disarm.this.btn6State = "6";
            }
        });
        // Button 7 stores "7" and uses drawables a/aa, unlike the letter order of buttons 1 to 6.
        dayBtn7.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (Fragment_time_schd_arm_disarm.this.btn7State.equals("7")) {
                    dayBtn7.setImageResource(R.drawable.aa);
                    Fragment_time_schd_arm_disarm.this.btn7State = "";
                    return;
                }
                dayBtn7.setImageResource(R.drawable.a);
                Fragment_time_schd_arm_disarm.this.btn7State = "7";
            }
        });
        setBtn.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Rebuilt on every Set press from the current toggles. Days 1, 3 and 7 give "137".
                Fragment_time_schd_arm_disarm.this.selectedDays = Fragment_time_schd_arm_disarm.this.btn1State + Fragment_time_schd_arm_disarm.this.btn2State + Fragment_time_schd_arm_disarm.this.btn3State + Fragment_time_schd_arm_disarm.this.btn4State + Fragment_time_schd_arm_disarm.this.btn5State + Fragment_time_schd_arm_disarm.this.btn6State + Fragment_time_schd_arm_disarm.this.btn7State;
                // With no day chosen nothing is sent.
                if (Fragment_time_schd_arm_disarm.this.selectedDays.length() < 1) {
                    Toast.makeText(Fragment_time_schd_arm_disarm.this.getActivity().getApplicationContext(), "Selected at least one day!", 0).show();
                    return;
                }
                // PIN + "18" + group + arm(1)/disarm(0) + HHMM + days
                String str = Fragment_time_schd_arm_disarm.this.profilePIN + "18" + String.format(Locale.ENGLISH, "%02d", new Object[] {Integer.valueOf(groupSpinner.getSelectedItemPosition() + 1)}) + (toggleArmDisarm.isChecked() ? 1 : 0) + Fragment_time_schd_arm_disarm.this.setTime + Fragment_time_schd_arm_disarm.this.selectedDays;
                Fragment_time_schd_arm_disarm.this.message_string = str;
                ((MainActivity) Fragment_time_schd_arm_disarm.this.getActivity()).sendSMS(Fragment_time_schd_arm_disarm.this.profilePhone, Fragment_time_schd_arm_disarm.this.message_string);
            }
        });
        queryBtn.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // A query carries only the group, with no time or days.
                String str = Fragment_time_schd_arm_disarm.this.profilePIN + "19" + String.format(Locale.ENGLISH, "%02d", new Object[] {Integer.valueOf(groupSpinner.getSelectedItemPosition() + 1)});
                Fragment_time_schd_arm_disarm.this.message_string = str;
                ((MainActivity) Fragment_time_schd_arm_disarm.this.getActivity()).sendSMS(Fragment_time_schd_arm_disarm.this.profilePhone, Fragment_time_schd_arm_disarm.this.message_string);
            }
        });
        deleteBtn.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Delete reuses code 18 but stops after the group; only the fields that follow
                // tell it apart from Set.
                String str = Fragment_time_schd_arm_disarm.this.profilePIN + "18" + String.format(Locale.ENGLISH, "%02d", new Object[] {Integer.valueOf(groupSpinner.getSelectedItemPosition() + 1)});
                Fragment_time_schd_arm_disarm.this.message_string = str;
                ((MainActivity) Fragment_time_schd_arm_disarm.this.getActivity()).sendSMS(Fragment_time_schd_arm_disarm.this.profilePhone, Fragment_time_schd_arm_disarm.this.message_string);
            }
        });
        deleteAllBtn.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Group "00" can never come from the spinner, since positions map to 01 and up.
                // This makes delete all distinct from deleting any single group.
                String str = Fragment_time_schd_arm_disarm.this.profilePIN + "1800";
                Fragment_time_schd_arm_disarm.this.message_string = str;
                ((MainActivity) Fragment_time_schd_arm_disarm.this.getActivity()).sendSMS(Fragment_time_schd_arm_disarm.this.profilePhone, Fragment_time_schd_arm_disarm.this.message_string);
            }
        });
    }
}
