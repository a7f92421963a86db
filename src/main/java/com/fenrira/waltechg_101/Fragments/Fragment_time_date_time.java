/*
 * Lets the user pick a date and time and sends it to the device by SMS, or sends a query for the
 * device's current date and time. The view is first filled with the phone's current date and time,
 * and the two pickers only rewrite those text views. The apply button reads both text views back,
 * turns them into a compact digit string through getDateForSMS, and appends it to the stored
 * profile PIN and the HOST_TIME command. Both buttons send to the stored profile phone through
 * MainActivity.sendSMS, so the host activity must be a MainActivity or the cast fails.
 */
package com.fenrira.waltechg_101.Fragments;

import android.app.DatePickerDialog;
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
import android.widget.DatePicker;
import android.widget.TextView;
import android.widget.TimePicker;

import com.fenrira.waltechg_101.Activities.MainActivity;
import com.fenrira.waltechg_101.R;
import com.fenrira.waltechg_101.Utils.HostCommands;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class Fragment_time_date_time extends Fragment {

    public String newTime;
    public String newDate;
    public String message_string;
    public String profilePIN;
    public String profilePhone;
    Context mycontext;
    HostCommands command = new HostCommands();
    public Fragment_time_date_time() {
        // Required empty public constructor
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_time_date_time, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        mycontext = getActivity().getApplicationContext();
        //Set the TOOLBAR Title
        Toolbar toolbar = (Toolbar) getActivity().findViewById(R.id.toolbar);
        TextView textViewTitle =(TextView) toolbar.findViewById( R.id.textViewTitle);
        textViewTitle.setText("Date & Time Setting");

        //RETRIEVE PROFILE DETAILS FROM SP (Needed for PIN and PHONE detailsds)
        SharedPreferences sp = getActivity().getSharedPreferences("com.fenrira.waltechg_101.Prefs",Context.MODE_PRIVATE);
        // Missing preferences give empty strings, so the message then starts directly with the
        // command code.
        profilePhone= sp.getString("profilePhone","");
        profilePIN= sp.getString("profilePIN","");

        final TextView textInputDate=(TextView)view.findViewById(R.id.textInputDate);
        final TextView textInputTime=(TextView)view.findViewById(R.id.textInputTime);
        Button btn_apply_m=(Button)view.findViewById(R.id.btnSet13);
        Button btn_query_m=(Button)view.findViewById(R.id.btnQuery6);

        //SET THE DATE AND TIME OF THE DEVICE TO THE CURRENT ONE
        long date = System.currentTimeMillis();
        // With Locale.ENGLISH the month is always a three-letter abbreviation, so the string has
        // fixed offsets: "dd/MMM/yyyy" fills indexes 0 to 10, index 11 is the space, and "HH:mm"
        // starts at 12.
        SimpleDateFormat sdf = new SimpleDateFormat("dd/MMM/yyyy HH:mm", Locale.ENGLISH);
        String dateString = sdf.format(date);



        textInputDate.setText(dateString.substring(0, 11)); //DAY,MONTH,YEAR
        textInputTime.setText(dateString.substring(12)); //HOUR,MIN

        //SET THE TIME
        textInputTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog opens at the phone's current time, not at the time shown in the text
                // view.
                Calendar mcurrentTime = Calendar.getInstance();
                int hour = mcurrentTime.get(Calendar.HOUR_OF_DAY);
                int minute = mcurrentTime.get(Calendar.MINUTE);
                TimePickerDialog mTimePicker;
                mTimePicker = new TimePickerDialog(getActivity(), new TimePickerDialog.OnTimeSetListener() {
                    @Override
                    public void onTimeSet(TimePicker timePicker, int selectedHour, int selectedMinute) {
                        textInputTime.setText(String.format(Locale.ENGLISH, "%02d", selectedHour) + ":" + String.format(Locale.ENGLISH, "%02d", selectedMinute)); //THIS IS A TEXTVIEW
                        // newTime is recomputed from the text view when apply is pressed, so this
                        // value is never the one sent.
                        newTime= String.format(Locale.ENGLISH, "%02d", selectedHour) + String.format(Locale.ENGLISH, "%02d", selectedMinute); //HHmm
                    }
                }, hour, minute, true);//24-Hour time
                mTimePicker.setTitle("Select Time");
                mTimePicker.show();


            }
        });

        //SET THE DATE
        textInputDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Calendar calendar = Calendar.getInstance();
                int year = calendar.get(Calendar.YEAR);
                int month = calendar.get(Calendar.MONTH);
                int day = calendar.get(Calendar.DAY_OF_MONTH);
                // The dialog opens on today's date; month is zero-based here and is passed to
                // formatDate unchanged.
                DatePickerDialog date_picker_dialog = new DatePickerDialog(getActivity(),
                        new DatePickerDialog.OnDateSetListener() {
                            @Override
                            public void onDateSet(DatePicker datePicker, int year, int monthOfYear, int dayOfMonth) {
                                textInputDate.setText(formatDate(year, monthOfYear, dayOfMonth));
                            }
                        }, year, month, day);

                date_picker_dialog.setTitle("Select Date");
                date_picker_dialog.show();
            }
        });

        //DATE AND TIME SETTING
        btn_apply_m.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Strips the colon from "HH:mm", e.g. "14:30" becomes "1430"; this relies on the
                // text always being two-digit hours and minutes.
                newTime=textInputTime.getText().toString().substring(0, 2) + textInputTime.getText().toString().substring(3);
                newDate=getDateForSMS(textInputDate.getText().toString());

                // Message is PIN, command, eight date digits, four time digits and a literal "00",
                // i.e. fourteen digits after the command when parsing succeeds.
                message_string=profilePIN+HostCommands.HOST_TIME+newDate+newTime+"00";
                ((MainActivity)getActivity()).sendSMS(profilePhone, message_string);
            }
        });

        //DATE AND TIME QUERY
        btn_query_m.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The query sends the command alone, with no date or time.
                message_string=profilePIN+HostCommands.HOST_TIME;
                ((MainActivity)getActivity()).sendSMS(profilePhone, message_string);
            }
        });

    }

    //Date prep for screen
    private static String formatDate(int y, int m, int d) {
        Calendar c = Calendar.getInstance();
        // Resetting to zero first means only the year, month and day set below come from the
        // arguments, so the current time of day and milliseconds do not carry over.
        c.setTimeInMillis(0);
        // Calendar.set takes a zero-based month, which matches what DatePickerDialog delivers.
        c.set(y, m, d);
        Date myDate = c.getTime();
        // Uses the same pattern and locale that getDateForSMS parses, so text written here always
        // parses back.
        SimpleDateFormat sdf = new SimpleDateFormat("dd/MMM/yyyy", Locale.ENGLISH);
        return sdf.format(myDate);
    }

    //Date prep to be sent via SMS
    private static String getDateForSMS(String myDate) {
        String formattedDate=null;
        SimpleDateFormat sdf1 = new SimpleDateFormat("dd/MMM/yyyy",Locale.ENGLISH);// Take textfield as input
        try {
            // Parses the "dd/MMM/yyyy" text set by the screen, e.g. "07/Jan/2020" becomes
            // "20200107" below.
            Date date = sdf1.parse(myDate);
            SimpleDateFormat sdf2 = new SimpleDateFormat("yyyyMMdd", Locale.ENGLISH);// date should format in this format
            formattedDate = sdf2.format(date);
        } catch (Exception e) {e.printStackTrace();formattedDate="01";}
        return formattedDate;
    }

}
