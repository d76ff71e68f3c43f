package com.norvalia;

/**
 * The level pair the Postpaid screen reads from AppPrefs to pick its menu.
 */
public class MenuLevels {
    public static int userLevel;
    public static int statusLevel;
}
