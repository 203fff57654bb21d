package com.dalviNo.module.newnavigation.model;

/**
 * One row of the drawer menu: its id, icon resource and title.
 */
public class NavigationItem {

    private String sId;
    private int iIcon;
    private String sName;

    public NavigationItem(String sId, int iIcon, String sName) {
        this.sId = sId;
        this.iIcon = iIcon;
        this.sName = sName;
    }

    public int getiIcon() {
        return iIcon;
    }

    public String getsName() {
        return sName;
    }
}
