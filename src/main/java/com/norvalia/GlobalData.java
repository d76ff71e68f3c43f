package com.norvalia;

import com.norvalia.beans.DthItem;

import java.util.ArrayList;

/**
 * Selections of the DTH activation screen, the DTH list it shows, and the session data cleared at
 * logout.
 */
public class GlobalData {
    public static String dthOperator = "";
    public static String dthRegion = "";
    public static String dthPackage = "";
    public static String dthBox;
    public static String dthLanguage = "";
    public static String dthConnectionCount = "";
    public static ArrayList<DthItem> dthItems;
    public static String sessionData;
}
