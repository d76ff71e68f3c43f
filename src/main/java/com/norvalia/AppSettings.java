package com.norvalia;

/**
 * Request code under which the money-transfer home starts a screen whose return refreshes the
 * balance.
 */
public class AppSettings {
    public static final int refreshRequestCode = 200;
}
