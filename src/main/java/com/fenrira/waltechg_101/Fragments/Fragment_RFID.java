/*
 * Shows a list of RFID setting categories and opens the matching settings screen when an item is
 * tapped. Position 0 opens the notice SMS screen and position 1 the swipe settings screen. The
 * chosen screen replaces the activity's content frame with slide animations and is added to the
 * back stack, so Back returns to this list.
 */
package com.fenrira.waltechg_101.Fragments;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.app.ListFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.fenrira.waltechg_101.R;

/*
 *  Fragment for RFID settings
 *  Lists categories of available RFID settings
 */

public class Fragment_RFID extends ListFragment implements AdapterView.OnItemClickListener{

    /**
     * Holds the screen picked by the latest click; it stays null until position 0 or 1 is tapped.
     */
    Fragment fragment =null ;

    @Override
    public View onCreateView(
        LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_rfid,container,false);
    }

    @Override
    public void onViewCreated(View view , @Nullable Bundle savedInstanceState){
        super.onViewCreated(view,savedInstanceState);

        ((TextView) getActivity().findViewById(R.id.toolbar).findViewById(R.id.textViewTitle)).setText("RFID Settings");
        // The list view exists only once the view has been created, so the click listener is
        // attached here rather than in onCreateView.
        getListView().setOnItemClickListener(this);

    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        // Positions follow the order of the list rows: 0 is the notice SMS row, 1 the swipe row.
        switch(position) {
            // ========= RFID notice SMS
            case 0:
                fragment = new Fragment_RFID_SMS_only();
                break;

            // ========= RFID swipe
            case 1:
                fragment = new Fragment_RFID_Settings_only();
                break;

        }
        if (fragment != null) {
            FragmentManager fragmentManager = getFragmentManager();
            FragmentTransaction ft = fragmentManager.beginTransaction();
            ft.setCustomAnimations(R.anim.enter_from_right, R.anim.exit_to_left, R.anim.enter_from_left, R.anim.exit_to_right);
            // Adding to the back stack lets Back pop this replacement, which plays the last two
            // (reverse) animations.
            ft.replace(R.id.content_frame, fragment).addToBackStack(null);
            ft.commit();
        }
      }
}
