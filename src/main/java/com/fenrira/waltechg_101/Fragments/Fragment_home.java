/*
 * Home screen whose image buttons send fixed commands to the host by SMS or open appliance
 * control. The host phone and PIN are read from shared preferences when the view is created. Seven
 * buttons each send the PIN followed by one HostCommands constant through MainActivity.sendSMS, so
 * this fragment must be hosted by MainActivity. The appliances button clears
 * MainActivity.load_home_fragment and then replaces the content frame with the appliance list,
 * without using the back stack.
 */
package com.fenrira.waltechg_101.Fragments;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import com.fenrira.waltechg_101.Activities.MainActivity;
import com.fenrira.waltechg_101.R;
import com.fenrira.waltechg_101.Utils.HostCommands;

/*
 * Home Screen
 * Functions: Arm/ Disarm/ EmergencyICONS
 * Buttons:   Arm, Disarm, At Home, Parametric, SmartSense On/Off, CallBack, Appliances
 */
public class Fragment_home extends Fragment {
    Context mycontext;
    /**
     * Last command built by a button; each click overwrites it before sending.
     */
    public String message_string;

    public String profilePhone;
    public String profilePIN;

    HostCommands command = new HostCommands();
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_home,container,false);
    }

    @Override
    public void onViewCreated(View view , @Nullable Bundle savedInstanceState){
        super.onViewCreated(view,savedInstanceState);

        mycontext = getActivity().getApplicationContext();
        // Kept final so the appliances click handler can reach it; the SMS handlers instead cast
        // getActivity() again at click time.
        final MainActivity mainActivity = (MainActivity)getActivity();

         //============= For Header Bar ==================
        Toolbar toolbar = (Toolbar)getActivity().findViewById(R.id.toolbar);
        TextView textViewTitle = (TextView)toolbar.findViewById(R.id.textViewTitle);
        textViewTitle.setText("Home");


        // Read once per view creation, so a changed phone or PIN is used only after the home view
        // is built again; missing keys give empty strings.
        SharedPreferences settings = getActivity().getSharedPreferences("com.fenrira.waltechg_101.Prefs", Context.MODE_PRIVATE);
        profilePhone = settings.getString("profilePhone", "");
        profilePIN = settings.getString("profilePIN", "");

        ImageButton btnArm = (ImageButton) view.findViewById(R.id.btnArm);
        ImageButton btnDisarm = (ImageButton) view.findViewById(R.id.btnDisarm);
        ImageButton btnHome  = (ImageButton) view.findViewById(R.id.btnHome);
        ImageButton btnParam = (ImageButton) view.findViewById(R.id.btnParam);
        ImageButton btnSSOn = (ImageButton) view.findViewById(R.id.btnSSOn);
        ImageButton btnSSOff = (ImageButton) view.findViewById(R.id.btnSSOff);
        ImageButton btnCallback = (ImageButton) view.findViewById(R.id.btnCallback);
        ImageButton btnAppliances = (ImageButton) view.findViewById(R.id.btnAppliances);

        btnArm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // With PIN "1234" the message is "1234" + ARM; every SMS button below follows this
                // PIN-then-command form.
                message_string = profilePIN + HostCommands.ARM;

                // Send Arm Command
                ((MainActivity)getActivity()).sendSMS(profilePhone,message_string);
            }
        });

        btnDisarm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                message_string = profilePIN + HostCommands.DISARM;

                // Send DISARM Command
                ((MainActivity)getActivity()).sendSMS(profilePhone,message_string);
            }
        });

        btnHome.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // At-home arming uses the HOMEARM constant, separate from the full ARM command
                // above.
                message_string = profilePIN + HostCommands.HOMEARM;

                // Send AT_HOME Command
                ((MainActivity)getActivity()).sendSMS(profilePhone,message_string);
            }
        });

        btnParam.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                message_string = profilePIN + HostCommands.HOSTPARAM;

                // Send Parametric Command
                ((MainActivity)getActivity()).sendSMS(profilePhone,message_string);
            }
        });

        btnSSOn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Smart Sense on and off are two separate commands, SSON and SSOFF, each with its
                // own button.
                message_string = profilePIN + HostCommands.SSON;

                // Send Smart Sense ON Command
                ((MainActivity)getActivity()).sendSMS(profilePhone,message_string);
            }
        });

        btnSSOff.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                message_string = profilePIN + HostCommands.SSOFF;

                // Send Smart Sense  OFF Command
                ((MainActivity)getActivity()).sendSMS(profilePhone,message_string);
            }
        });

        btnCallback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Call back sends the CALLBACK constant after the PIN, like the other SMS buttons.
                message_string = profilePIN + HostCommands.CALLBACK;

                // Send Call Back Command
                ((MainActivity)getActivity()).sendSMS(profilePhone,message_string);
            }
        });

        btnAppliances.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // A new appliance fragment is created on each tap, so its outlet list is built
                // fresh every time.
                Fragment appliances_on_off = new Fragment_appliances_on_off();

                FragmentManager fragmentManager = getFragmentManager();
                FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();

                 // The flag on MainActivity is cleared before the transaction is committed.
                 mainActivity.load_home_fragment = false;

                fragmentTransaction.setCustomAnimations(R.anim.enter_from_right, R.anim.exit_to_left, R.anim.enter_from_left, R.anim.exit_to_right);
                fragmentTransaction.replace(R.id.content_frame, appliances_on_off);
                // This replacement is not added to the back stack, so there is no back stack entry
                // that returns to the home screen.
                fragmentTransaction.commit();
            }
        });


    }
}
