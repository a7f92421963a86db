/*
 * Tab page that only inflates the RFID SMS layout and has no listeners or state.
 */
package com.fenrira.waltechg_101.Tabs;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.fenrira.waltechg_101.R;

public class Tab_RFID_SMS extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the pager's container adds the view itself.
        View view = inflater.inflate(R.layout.fragment_rfid_sms, container, false);


        return view;
    }

}
