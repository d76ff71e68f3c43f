package com.gallelin.model;

/** A row of an icon list: the icon and the name shown beside it. */
public class OperatorItem {
    public int icon;
    public String name;

    public OperatorItem(int icon, String name) {
        this.icon = icon;
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
