/*
 * Keeps session flags in a private SharedPreferences file: the logged-in flag, the push token and
 * whether it was sent, plus string values under a caller's key such as PERMISSION_STATUS. Writes
 * use apply(), so they are saved asynchronously, and getToken returns an empty string until a
 * token is saved.
 */
package com.norvalia.HelperLib;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Session flags kept in SharedPreferences: logged-in state, the push token and whether it was
 * sent, and named values such as the permission status.
 */
public class SessionManage {

    private static final String PREF_NAME = "SessionManage";
    public static final String PERMISSION_STATUS = "permission_status";
    private static final String KEY_LOGGED_IN = "logged_in";
    private static final String KEY_TOKEN = "token";
    private static final String KEY_TOKEN_SENT = "token_sent";

    private final SharedPreferences prefs;

    public SessionManage(Context context) {
        prefs = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    public void saveValue(String key, String value) {
        // The same file holds the fixed keys, so a caller key equal to one of them overwrites that
        // value.
        prefs.edit().putString(key, value).apply();
    }

    public void saveToken(String token) {
        prefs.edit().putString(KEY_TOKEN, token).apply();
    }

    public String getToken() {
        return prefs.getString(KEY_TOKEN, "");
    }

    public void setTokenSent(boolean sent) {
        prefs.edit().putBoolean(KEY_TOKEN_SENT, sent).apply();
    }

    public void setLoggedIn(boolean loggedIn) {
        prefs.edit().putBoolean(KEY_LOGGED_IN, loggedIn).apply();
    }
}
