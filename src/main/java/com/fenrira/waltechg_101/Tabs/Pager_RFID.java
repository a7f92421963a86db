package com.fenrira.waltechg_101.Tabs;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

/**
 * Supplies the RFID tabs to a ViewPager; the tab count comes from the caller.
 */
public class Pager_RFID extends FragmentStatePagerAdapter {
    int tabCount;

    //Constructor to the class
    public Pager_RFID(FragmentManager fm, int tabCount) {
        super(fm);
        this.tabCount = tabCount;
    }

    //Overriding method getItem
    @Override
    public Fragment getItem(int position) {
        // Must return a new fragment on each call, because this adapter may destroy and recreate
        // its pages.
        switch (position) {
            case 0:
                return new Tab_RFID_SMS();
            case 1:

                return new Tab_RFID_Settings();
            default:
                return null;
        }
    }

    //Overriden method getCount to get the number of tabs
    @Override
    public int getCount() {
        // Only positions 0 and 1 get a page, so tabCount must not exceed 2.
        return tabCount;
    }
}
