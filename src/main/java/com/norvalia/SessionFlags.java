package com.norvalia;

/**
 * Flags taken from AppPrefs when login succeeds.
 */
public class SessionFlags {
    public static int pgs;
    public static int secondaryFlag;
}
