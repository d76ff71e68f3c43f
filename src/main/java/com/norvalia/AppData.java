package com.norvalia;

import java.util.ArrayList;

/**
 * The signed-in member's level pair, set by HomePage from AppPrefs (MEMBERTYPE and RTLEVEL):
 * screens compare userType >= retailerType to pick the retailer menu. Also the home grid's menu
 * items, built once per login.
 */
public class AppData {
    public static int userType;
    public static int retailerType;
    public static ArrayList<HomeMenuItem> menuItems;
}
