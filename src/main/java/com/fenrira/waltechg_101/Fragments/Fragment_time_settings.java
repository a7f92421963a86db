/*
 * Shows the time-settings menu as a list and, on a tap, replaces the content frame with the screen
 * for that row. Every opened fragment receives the tapped position as subMenuPosition, which lets
 * rows 1 to 3 share Fragment_time_delay_siren_set.
 */
package com.fenrira.waltechg_101.Fragments;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.app.ListFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.fenrira.waltechg_101.R;

public class Fragment_time_settings extends ListFragment implements AdapterView.OnItemClickListener {
    /**
     * Kept between clicks. It stays null until a row from 0 to 5 is tapped, and the null check
     * below then skips the transaction.
     */
    Fragment fragment = null;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_time_settings, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ((TextView) getActivity().findViewById(R.id.toolbar).findViewById(R.id.textViewTitle)).setText("Time Settings");
        // Registered here because the list view exists only once the view has been created.
        getListView().setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        switch (position) {
            case 0:
                fragment = new Fragment_time_date_time();
                break;
            case 1:
            case 2:
            case 3:
                fragment = new Fragment_time_delay_siren_set();
                break;
            case 4:
                fragment = new Fragment_time_schd_arm_disarm();
                break;
            case 5:
                fragment = new Fragment_time_appliance_schd();
                break;
        }
        if (fragment != null) {
            Bundle args = new Bundle();
            // This is the key Fragment_time_delay_siren_set reads to choose between arm delay,
            // entry delay and siren period.
            args.putInt("subMenuPosition", position);
            fragment.setArguments(args);
            FragmentTransaction ft = getFragmentManager().beginTransaction();
            // The first two animations run on replace, and the last two run in reverse when the
            // back stack is popped.
            ft.setCustomAnimations(R.anim.enter_from_right, R.anim.exit_to_left, R.anim.enter_from_left, R.anim.exit_to_right);
            // Adding to the back stack lets Back restore this list.
            ft.replace(R.id.content_frame, fragment).addToBackStack(null);
            ft.commit();
        }
    }
}
