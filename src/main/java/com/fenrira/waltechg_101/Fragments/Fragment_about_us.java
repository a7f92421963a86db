/*
 * Shows the static About Us layout and sets the activity's shared toolbar title to "About Us" once
 * the view exists.
 */
package com.fenrira.waltechg_101.Fragments;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fenrira.waltechg_101.R;

public class Fragment_about_us extends Fragment {

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState){
        return inflater.inflate(R.layout.fragment_about_us,container,false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState){
        super.onViewCreated(view,savedInstanceState);

        //============= For Header Bar ==================
        Toolbar toolbar = (Toolbar)getActivity().findViewById(R.id.toolbar);
        TextView textViewTitle = (TextView)toolbar.findViewById(R.id.textViewTitle);
        textViewTitle.setText("About Us");
    }

}
