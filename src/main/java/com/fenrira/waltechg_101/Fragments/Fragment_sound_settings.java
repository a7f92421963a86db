/*
 * Sends system and siren volume levels by SMS to the phone number saved in the shared preferences.
 * Each seek bar copies its position into a label as it moves, and each Set button reads the bar's
 * current position at click time. The message is the stored PIN, then the SYS_VOL or SIREN_VOL
 * constant from HostCommands, then the position as a decimal number, passed to
 * MainActivity.sendSMS.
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
import android.widget.SeekBar;
import android.widget.TextView;

import com.fenrira.waltechg_101.Activities.MainActivity;
import com.fenrira.waltechg_101.R;
import com.fenrira.waltechg_101.Utils.HostCommands;

public class Fragment_sound_settings extends Fragment {

    /**
     * message_string is overwritten by whichever Set button was pressed last.
     */
    public String profilePhone, profilePIN, message_string;
    Context mycontext;
    HostCommands command = new HostCommands();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_sound_settings, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        mycontext = getActivity().getApplicationContext();

        Toolbar toolbar = (Toolbar) getActivity().findViewById(R.id.toolbar);
        TextView myTitle = (TextView) toolbar.findViewById(R.id.textViewTitle);
        myTitle.setText("Sound Settings");

        // The phone and PIN are read once here, so changes made elsewhere show up only when this
        // view is created again.
        SharedPreferences mSettings = getActivity().getSharedPreferences("com.fenrira.waltechg_101.Prefs", Context.MODE_PRIVATE);
        profilePhone = mSettings.getString("profilePhone", "");
        profilePIN = mSettings.getString("profilePIN", "");

        final SeekBar seekBarSysVol = view.findViewById(R.id.seekBar1);
        final SeekBar seekBarSirenVol = view.findViewById(R.id.seekBar2);

        final Button btnSysVol = view.findViewById(R.id.btnSet9);
        final Button btnSirenVol = view.findViewById(R.id.btnSet10);

        final TextView textViewSysVol = (TextView) view.findViewById(R.id.textViewSeekBar1);
        final TextView textViewSirenVol = (TextView) view.findViewById(R.id.textViewSeekBar2);

        // The label follows every progress change, whether from the user or from code, since
        // fromUser is ignored; the range of values comes from the seek bar's maximum in the
        // layout.
        seekBarSysVol.setOnSeekBarChangeListener(
                new SeekBar.OnSeekBarChangeListener() {
                    @Override
                    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                        textViewSysVol.setText(String.valueOf(progress));
                    }

                    // Empty handlers are required by the listener interface; nothing happens when
                    // a drag starts or stops.
                    @Override
                    public void onStartTrackingTouch(SeekBar seekBar) {
                    }

                    @Override
                    public void onStopTrackingTouch(SeekBar seekBar) {
                    }
                }
        );

        seekBarSirenVol.setOnSeekBarChangeListener(
                new SeekBar.OnSeekBarChangeListener() {
                    @Override
                    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                        textViewSirenVol.setText(String.valueOf(progress));
                    }

                    @Override
                    public void onStartTrackingTouch(SeekBar seekBar) {
                    }

                    @Override
                    public void onStopTrackingTouch(SeekBar seekBar) {
                    }
                }
        );

        btnSysVol.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The int position is appended as decimal text. Example: position 7 gives
                // profilePIN, then SYS_VOL, then "7".
                message_string = profilePIN + HostCommands.SYS_VOL + seekBarSysVol.getProgress();
                ((MainActivity) getActivity()).sendSMS(profilePhone, message_string);
            }
        });

        btnSirenVol.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Built the same way as the system volume message, using the siren bar and
                // SIREN_VOL.
                message_string = profilePIN + HostCommands.SIREN_VOL + seekBarSirenVol.getProgress();
                ((MainActivity) getActivity()).sendSMS(profilePhone, message_string);
            }
        });
    }
}
