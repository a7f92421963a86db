/*
 * Shows the zone settings menu as a list and opens the matching screen when a row is tapped: row 0
 * opens the zone-attribute screen and row 1 the zone SMS description screen. The chosen fragment
 * replaces the content of content_frame with slide animations and is added to the back stack, so
 * Back returns to this list.
 */
package com.fenrira.waltechg_101.Fragments;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.app.ListFragment;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.fenrira.waltechg_101.R;

public class Fragment_zone_settings extends ListFragment implements AdapterView.OnItemClickListener {

    /**
     * This field is kept across clicks. A tap on any other row leaves the last chosen fragment
     * here, so that same instance is put in again. Until row 0 or 1 is tapped it stays null, and a
     * tap does nothing.
     */
    Fragment fragment = null;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_zone_settings, container, false);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        Toolbar toolbar = (Toolbar)getActivity().findViewById(R.id.toolbar);
        TextView t = (TextView) toolbar.findViewById(R.id.textViewTitle);
        t.setText("Zone Settings");

        getListView().setOnItemClickListener(this);


    }
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        switch (position) {

            case 0:
                fragment = new Fragment_zone_cat_ON_OFF();
                break;

            case 1:
                fragment = new Fragment_zone_desc_for_SMS();
                break;


            default:
                break;
        }

        if (fragment != null ) {
            FragmentManager fragman = getFragmentManager();
            FragmentTransaction fragtran = fragman.beginTransaction();
            // The first pair of animations plays for this transaction, and the second pair plays
            // when Back pops it.
            fragtran.setCustomAnimations(R.anim.enter_from_right, R.anim.exit_to_left,
                    R.anim.enter_from_left, R.anim.exit_to_right);
            fragtran.replace(R.id.content_frame, fragment).addToBackStack(null);

            fragtran.commit();
        }


    }
}
