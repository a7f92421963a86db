package com.fenrira.waltechg_101.Utils;

/**
 * One row of the appliance list: the outlet's name and whether its switch is on.
 */
public class Outlet {

    private String name;
    private boolean state;

    public Outlet(String name, boolean state) {
        this.name = name;
        this.state = state;
    }

    public String getName() {
        return name;
    }

    public boolean getState() {
        return state;
    }

    public void setState(boolean state) {
        this.state = state;
    }
}
