/*
 * Shows twenty outlets in a list through CustomAdapter. Each outlet is built in code with a label
 * "Outlet 1" to "Outlet 20" and the value true. The list is rebuilt every time the view is
 * created, so nothing from an earlier view carries over.
 */
package com.fenrira.waltechg_101.Fragments;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.fenrira.waltechg_101.R;
import com.fenrira.waltechg_101.Utils.CustomAdapter;
import com.fenrira.waltechg_101.Utils.Outlet;

import java.util.ArrayList;

/*
* Fragment for Appliance Control
 */
public class Fragment_appliances_on_off extends Fragment {

    Context context;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_appliances_on_off,container,false);
    }

    @Override
    public void onViewCreated(View view , @Nullable Bundle savedInstanceState){
        super.onViewCreated(view,savedInstanceState);

        // The list is found in this fragment's own view, while the toolbar below is found in the
        // activity's layout.
        ListView listView = (ListView) view.findViewById(R.id.list);
        //============= For Header Bar ==================
        Toolbar toolbar = (Toolbar)getActivity().findViewById(R.id.toolbar);
        TextView textViewTitle = (TextView)toolbar.findViewById(R.id.textViewTitle);
        textViewTitle.setText("Control Appliances");

        // Each Outlet gets a display label and a boolean; every entry here starts with true.
        ArrayList<Outlet> Outlets = new ArrayList<Outlet>();

        Outlets.add(new Outlet("Outlet 1", (true)));
        Outlets.add(new Outlet("Outlet 2", (true)));
        Outlets.add(new Outlet("Outlet 3", (true)));
        Outlets.add(new Outlet("Outlet 4", (true)));
        Outlets.add(new Outlet("Outlet 5", (true)));
        Outlets.add(new Outlet("Outlet 6", (true)));
        Outlets.add(new Outlet("Outlet 7", (true)));
        Outlets.add(new Outlet("Outlet 8", (true)));
        Outlets.add(new Outlet("Outlet 9", (true)));
        Outlets.add(new Outlet("Outlet 10", (true)));
        Outlets.add(new Outlet("Outlet 11", (true)));
        Outlets.add(new Outlet("Outlet 12", (true)));
        Outlets.add(new Outlet("Outlet 13", (true)));
        Outlets.add(new Outlet("Outlet 14", (true)));
        Outlets.add(new Outlet("Outlet 15", (true)));
        Outlets.add(new Outlet("Outlet 16", (true)));
        Outlets.add(new Outlet("Outlet 17", (true)));
        Outlets.add(new Outlet("Outlet 18", (true)));
        Outlets.add(new Outlet("Outlet 19", (true)));
        Outlets.add(new Outlet("Outlet 20", (true)));

        context = getActivity().getApplicationContext();

        // The adapter receives the activity itself as its context, together with the list of
        // outlets.
        listView.setAdapter(new CustomAdapter(Outlets, getActivity()));
    }

}
