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
import android.widget.NumberPicker;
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
 * Appliance on/off schedule screen. Each button builds an SMS command that starts with the stored
 * profile PIN and sends it to the stored profile phone through MainActivity.
 */
public class Fragment_time_appliance_schd extends Fragment {

    public String setTime;
    public String message_string; //Message being sent to the device (containing profilePIN etc..)
    public String profilePIN;
    public String profilePhone;
    public String btn1State;
    public String btn2State;
    public String btn3State;
    public String btn4State;
    public String btn5State;
    public String btn6State;
    public String btn7State;
    /**
     * The selected day digits joined together. It is rebuilt on every Set press, with Btn2..Btn7
     * first and Btn1 last.
     */
    public String selectedDays;
    /**
     * Labels for the outlet picker. Picker index 0..19 stands for outlet numbers 1..20 in the
     * message.
     */
    final String[] outlets={"Outlet 1","Outlet 2","Outlet 3","Outlet 4","Outlet 5","Outlet 6","Outlet 7","Outlet 8","Outlet 9","Outlet 10","Outlet 11","Outlet 12","Outlet 13","Outlet 14","Outlet 15","Outlet 16","Outlet 17","Outlet 18", "Outlet 19","Outlet 20"};  ////Relay OUTPUT names created to be called from inside the inner class created below
    Context mycontext;
    HostCommands command = new HostCommands();
    public Fragment_time_appliance_schd() {
        // Required empty public constructor
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_time_appliance_schd, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        mycontext = getActivity().getApplicationContext();
        //Set the TOOLBAR Title
        Toolbar toolbar = (Toolbar) getActivity().findViewById(R.id.toolbar);
        TextView textViewTitle =(TextView) toolbar.findViewById( R.id.textViewTitle);
        textViewTitle.setText("Appliance On/Off Schedule");

        //RETRIEVE PROFILE DETAILS FROM SP (Needed for PIN and PHONE detailsds)
        SharedPreferences sp = getActivity().getSharedPreferences("com.fenrira.waltechg_101.Prefs",Context.MODE_PRIVATE);
        // Both values default to empty when nothing is stored. The commands then begin directly
        // with their code digits.
        profilePhone= sp.getString("profilePhone","");
        profilePIN= sp.getString("profilePIN","");

        //GET AND SET THE FIELDS AND COMPONENTS
        final NumberPicker max_numberPicker=(NumberPicker) view.findViewById(R.id.numberPicker3);
        final NumberPicker outlet_numberPicker=(NumberPicker) view.findViewById(R.id.numberPickerOutlet);
        final TextView reminder_TextViewTime=(TextView) view.findViewById(R.id.textViewTime2);
        final ImageButton Btn1=(ImageButton) view.findViewById(R.id.dayBtn8);
        final ImageButton Btn2=(ImageButton) view.findViewById(R.id.dayBtn9);
        final ImageButton Btn3=(ImageButton) view.findViewById(R.id.dayBtn10);
        final ImageButton Btn4=(ImageButton) view.findViewById(R.id.dayBtn11);
        final ImageButton Btn5=(ImageButton) view.findViewById(R.id.dayBtn12);
        final ImageButton Btn6=(ImageButton) view.findViewById(R.id.dayBtn13);
        final ImageButton Btn7=(ImageButton) view.findViewById(R.id.dayBtn14);
        final ToggleButton EnableDisableToggleButton=(ToggleButton) view.findViewById(R.id.toggleButton2);
        Button btnSet=(Button) view.findViewById(R.id.btnSet15);
        Button btnDelete=(Button) view.findViewById(R.id.btnDelete3);
        Button btnQuery=(Button) view.findViewById(R.id.btnQuery8);
        Button btnClearAll=(Button) view.findViewById(R.id.btnClearAll);

        //SETTING THE MAX COUNT AND MIN IN THE RELEVANT NUMBER-PICKERS
        //The schedule number
        max_numberPicker.setWrapSelectorWheel(true);
        // Schedule slots run 1..40 and are sent as two digits, "01".."40".
        max_numberPicker.setMinValue(1);
        max_numberPicker.setMaxValue(40);
        outlet_numberPicker.setWrapSelectorWheel(true);
        // The range is 0..length-1 because setDisplayedValues needs at least maxValue-minValue+1
        // labels.
        outlet_numberPicker.setMinValue(0);
        outlet_numberPicker.setMaxValue(outlets.length-1);   ///List of all relay OUTPUTS available in the array
        outlet_numberPicker.setDisplayedValues(outlets);
        outlet_numberPicker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS); //PREVENTS keypopup when the picker is clicked


        //Sets the time based on the textView ("HHmm")
        setTime=reminder_TextViewTime.getText().toString().substring(0, 2) + reminder_TextViewTime.getText().toString().substring(3);
        //Init all Weekday buttons
        btn1State=""; btn2State="";btn3State="";btn4State="";btn5State="";btn6State="";btn7State="";
        selectedDays="";


        //SETS THE TIME FOR THE SCHEDULE///////////////////////////////////////////////////////////////////
        reminder_TextViewTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog opens at the current clock time, not at the time already shown.
                Calendar mcurrentTime = Calendar.getInstance();
                int hour = mcurrentTime.get(Calendar.HOUR_OF_DAY);
                int minute = mcurrentTime.get(Calendar.MINUTE);
                TimePickerDialog mTimePicker;
                mTimePicker = new TimePickerDialog(getActivity(), new TimePickerDialog.OnTimeSetListener() {
                    @Override
                    public void onTimeSet(TimePicker timePicker, int selectedHour, int selectedMinute) {
                        // The view shows "HH:mm" while setTime keeps "HHmm". For example, 9:05 is
                        // shown as "09:05" and stored as "0905".
                        reminder_TextViewTime.setText(String.format("%02d", selectedHour) + ":" + String.format("%02d", selectedMinute));
                        setTime= String.format(Locale.ENGLISH, "%02d", selectedHour) + String.format(Locale.ENGLISH, "%02d", selectedMinute); //("HHmm")
                    }
                }, hour, minute, true);//24-Hour time
                mTimePicker.show();

            }
        });


        //SELECTED DAYS BY CHECKING ON THE RELEVANT BUTTONS (UNCHECKED/CHECKED)//////////////////////////////////////////////////////////////
        Btn1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                    // Check if the day was clicked to be added on the schedule or not
                    // Depending on what was pressed set the button to selected
                    if (btn1State.equals("1"))  {
                        Btn1.setImageResource(R.drawable.bb);
                        btn1State="";
                    }
                    else {   Btn1.setImageResource(R.drawable.b);
                        btn1State="1";
                    }
                }
        });

        Btn2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Check if the day was clicked to be added on the schedule or not
                // Depending on what was pressed set the button to selected
                if (btn2State.equals("2"))  {
                    Btn2.setImageResource(R.drawable.cc);
                    btn2State="";
                }
                else {   Btn2.setImageResource(R.drawable.c);
                    btn2State="2";
                }
            }
        });

        Btn3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Check if the day was clicked to be added on the schedule or not
                // Depending on what was pressed set the button to selected
                if (btn3State.equals("3"))  {
                    Btn3.setImageResource(R.drawable.dd);
                    btn3State="";
                }
                else {   Btn3.setImageResource(R.drawable.d);
                    btn3State="3";
                }
            }
        });

        Btn4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Check if the day was clicked to be added on the schedule or not
                // Depending on what was pressed set the button to selected
                if (btn4State.equals("4"))  {
                    Btn4.setImageResource(R.drawable.ee);
                    btn4State="";
                }
                else {   Btn4.setImageResource(R.drawable.e);
                    btn4State="4";
                }
            }
        });

        Btn5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Check if the day was clicked to be added on the schedule or not
                // Depending on what was pressed set the button to selected
                if (btn5State.equals("5"))  {
                    Btn5.setImageResource(R.drawable.ff);
                    btn5State="";
                }
                else {   Btn5.setImageResource(R.drawable.f);
                    btn5State="5";
                }
            }
        });

        Btn6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Check if the day was clicked to be added on the schedule or not
                // Depending on what was pressed set the button to selected
                if (btn6State.equals("6"))  {
                    Btn6.setImageResource(R.drawable.gg);
                    btn6State="";
                }
                else {   Btn6.setImageResource(R.drawable.g);
                    btn6State="6";
                }
            }
        });

        Btn7.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Check if the day was clicked to be added on the schedule or not
                // Depending on what was pressed set the button to selected
                if (btn7State.equals("7"))  {
                    Btn7.setImageResource(R.drawable.aa);
                    btn7State="";
                }
                else {   Btn7.setImageResource(R.drawable.a);
                    btn7State="7";
                }
            }
        });


        // SET SCHEDULE BUTTON//////////////////////////////////////////////////////////////////////////////////////
        btnSet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Btn1's digit goes last. With Btn1 and Btn3 selected this gives "31".
                selectedDays=btn2State+btn3State+btn4State+btn5State+btn6State+btn7State+btn1State;
                // With no day selected only a toast appears and nothing is sent.
                if (selectedDays.length()<1){ //If no day selected
                    Toast.makeText(getActivity().getApplicationContext(), "Selected at least one day!",Toast.LENGTH_SHORT).show();
                } else {


                    // The message is PIN + "15" + slot (2 digits) + outlet (index+1, 2 digits) +
                    // enable flag 1/0 + HHmm + days. For PIN "1234", slot 3, outlet index 4,
                    // enabled, 07:30, days "135" it is "123415030510730135". The cast below needs
                    // the hosting activity to be MainActivity, or it throws ClassCastException.
                    message_string=profilePIN+HostCommands.APPLIANCE_SCHDL+String.format(Locale.ENGLISH, "%02d", max_numberPicker.getValue())+String.format(Locale.ENGLISH, "%02d", (outlet_numberPicker.getValue()+1))+(EnableDisableToggleButton.isChecked()?1:0)+setTime+selectedDays;

                    ((MainActivity)getActivity()).sendSMS(profilePhone, message_string);

                }

            }
        });


        //QUERY THE SELECTED SCHEDULE
        btnQuery.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The query is PIN + "16" + slot. Slot 3 gives "<PIN>1603".
                message_string=profilePIN+HostCommands.APPLIANCE_SCHDL_QRY+String.format(Locale.ENGLISH, "%02d", max_numberPicker.getValue());
                ((MainActivity)getActivity()).sendSMS(profilePhone, message_string);

            }
        });



        //Deletes selected SCHEDULE (EACH ONE)
        btnDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This uses code "15" with the slot and no further fields. Slot 3 gives
                // "<PIN>1503".
                message_string=profilePIN+HostCommands.APPLIANCE_SCHDL+String.format(Locale.ENGLISH, "%02d", max_numberPicker.getValue());
                ((MainActivity)getActivity()).sendSMS(profilePhone, message_string);
            }
        });


        //Delete ALL relay schedules (schedule number 00)
        btnClearAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This does not read the picker. "00" lies outside the picker's 1..40 range.
                message_string=profilePIN+HostCommands.APPLIANCE_SCHDL+"00";
                ((MainActivity)getActivity()).sendSMS(profilePhone, message_string);
            }
        });
    }

}
