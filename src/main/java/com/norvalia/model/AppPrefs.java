/*
 * Typed static getters and setters over one private SharedPreferences file, each tied to a fixed
 * key, so a value written in one place can be read back anywhere through the AppController
 * context. A key that was never stored reads as "" for strings, 0 for ints and false for booleans.
 * Several getters are aliases that read the same key under another name, and a few values are
 * built when read rather than stored. SoapTask.onResponse writes STCODE and STMSG here after each
 * reply it can parse, so the status getters then describe that reply.
 */
package com.norvalia.model;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.norvalia.AppController;

/**
 * The signed-in member's profile and the last server status, kept in the app's SharedPreferences
 * so that what login stores is seen by every screen.
 */
public class AppPrefs {

    /**
     * Name of the preferences file; changing it leaves every value saved under the old name
     * unread.
     */
    private static final String PREFS_NAME = "AppPrefs";

    /**
     * Looked up on each call; Android keeps one instance per file name in the process, so all
     * helpers share the same in-memory values.
     */
    private static SharedPreferences prefs() {
        return AppController.getInstance().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    /**
     * A missing key reads as the empty string, so callers can't tell an unset value from one
     * stored as "".
     */
    private static String get(String key) {
        return prefs().getString(key, "");
    }

    /**
     * apply() updates the in-memory map at once and writes to disk in the background, so a get
     * right after a put already sees the new value.
     */
    private static void put(String key, String value) {
        prefs().edit().putString(key, value).apply();
    }

    /**
     * A missing int key reads as 0; getStateId, getOtp, getBalanceMode and getLocationRequired all
     * inherit that default.
     */
    private static int getInt(String key) {
        return prefs().getInt(key, 0);
    }

    private static void putInt(String key, int value) {
        prefs().edit().putInt(key, value).apply();
    }

    /**
     * A missing flag reads as false, so isPinRequired and isClickToCall stay off until login
     * stores them.
     */
    private static boolean getBool(String key) {
        return prefs().getBoolean(key, false);
    }

    private static void putBool(String key, boolean value) {
        prefs().edit().putBoolean(key, value).apply();
    }

    // Status of the last reply (STCODE / STMSG)
    public static String getStatusCode() { return get("STCODE"); }
    public static void setStatusCode(String value) { put("STCODE", value); }
    /**
     * getResponseCode and getResponseStatus are aliases of getStatusCode; all three read the one
     * STCODE key.
     */
    public static String getResponseCode() { return getStatusCode(); }
    public static String getResponseStatus() { return getStatusCode(); }
    /**
     * SoapTask stores "" here when STMSG is an array or object, so after a list reply this returns
     * the empty string; only text messages are kept.
     */
    public static String getStatusMessage() { return get("STMSG"); }
    public static void setStatusMessage(String value) { put("STMSG", value); }
    public static String getResponseMessage() { return getStatusMessage(); }
    /**
     * Writes STMSG, the same key setStatusMessage writes.
     */
    public static void setResponseValue(String value) { setStatusMessage(value); }

    // Login
    public static void setUserName(String value) { put("USERNAME", value); }
    /**
     * Reads USERNAME, the key setUserName writes.
     */
    public static String getLoginId() { return get("USERNAME"); }
    public static void setPassword(String value) { put("PASSWORD", value); }
    public static String getPassword() { return get("PASSWORD"); }

    // Balance and money
    public static String getBalance() { return get("BAL"); }
    public static void setBalance(String value) { put("BAL", value); }
    public static String loadBalance() { return getBalance(); }
    public static String getDiscount() { return get("DISCOUNT"); }
    public static void setDiscount(String value) { put("DISCOUNT", value); }
    public static void setOs(String value) { put("OS", value); }
    /**
     * Alias of setOs; both write OS.
     */
    public static void setOutstanding(String value) { setOs(value); }
    public static void setCommission(String value) { put("COMM", value); }
    /**
     * Reads the int WT that setWt stores; 0 when it was never set.
     */
    public static int getBalanceMode() { return getInt("WT"); }
    public static void setWt(int value) { putInt("WT", value); }

    // Profile
    public static void setMemberCode(String value) { put("MEMBERCODE", value); }
    public static void setFirstName(String value) { put("FNAME", value); }
    public static void setLastName(String value) { put("LNAME", value); }
    /**
     * Joins first and last name with a space and trims, so FNAME "Ann" with no LNAME gives "Ann",
     * and both unset give "".
     */
    public static String getDisplayName() { return (get("FNAME") + " " + get("LNAME")).trim(); }
    public static void setBirthDate(String value) { put("BDATE", value); }
    public static String getCity() { return get("CITY"); }
    public static void setCity(String value) { put("CITY", value); }
    public static void setEmail(String value) { put("EMAIL", value); }
    public static void setPattern(String value) { put("PATTERN", value); }
    public static void setFirmName(String value) { put("FIRM", value); }
    public static String getAddress() { return get("ADD"); }
    public static void setAddress(String value) { put("ADD", value); }
    public static String getMobileNo() { return get("MOBNO"); }
    /**
     * Alias of getMobileNo; both read MOBNO.
     */
    public static String getMobileNumber() { return getMobileNo(); }
    public static void setMobileNo(String value) { put("MOBNO", value); }
    public static String getSmsPassword() { return get("SMSPWD"); }
    /**
     * Alias of getSmsPassword; both read SMSPWD.
     */
    public static String getSmsPin() { return getSmsPassword(); }
    public static void setSmsPassword(String value) { put("SMSPWD", value); }
    public static String getSmsTo() { return get("SMSTO"); }
    public static void setSmsTo(String value) { put("SMSTO", value); }
    public static void setMemberId(String value) { put("MEMBERID", value); }
    public static void setLoginLogId(String value) { put("LOGINLOGID", value); }
    public static boolean isPinRequired() { return getBool("SMSPINREQ"); }
    public static void setSmsPinRequired(boolean value) { putBool("SMSPINREQ", value); }
    public static String getPincode() { return get("PC"); }
    public static void setPc(String value) { put("PC", value); }
    /**
     * STID is stored as an int but returned as text; when unset it reads "0", not "".
     */
    public static String getStateId() { return String.valueOf(getInt("STID")); }
    public static void setStId(int value) { putInt("STID", value); }
    public static void setParentId(String value) { put("PARENTID", value); }
    public static void setParentFirm(String value) { put("PARENTFIRM", value); }
    public static void setDeviceId(String value) { put("DEVID", value); }
    /**
     * Stores the rights as one comma-joined string, e.g. {"A","B"} becomes "A,B"; an empty array
     * stores "".
     */
    public static void setRights(String[] rights) { put("MRIGHTS", TextUtils.join(",", rights)); }
    /**
     * OTP is kept as an int, so an unset value reads as 0.
     */
    public static void setOtp(int value) { putInt("OTP", value); }
    public static int getOtp() { return getInt("OTP"); }

    // Customer care
    public static void setCustomerCareNo(String value) { put("CUNO", value); }
    public static void setCustomerCareEmail(String value) { put("CUEMAIL", value); }
    public static String getCustomerCareNo() { return get("CUNO"); }
    public static String getCustomerCareEmail() { return get("CUEMAIL"); }
    public static void setCustomerCareSite(String value) { put("CUSITE", value); }
    public static void setCustomerCareAddress1(String value) { put("CUADD1", value); }
    public static void setCustomerCareAddress2(String value) { put("CUADD2", value); }
    public static void setCustomerCareAddress3(String value) { put("CUADD3", value); }
    public static void setCustomerCareCity(String value) { put("CUCITY", value); }
    public static void setCustomerCareState(String value) { put("CUSTATE", value); }

    // Member type (MEMBERTYPE) and the retailer level (RTLEVEL) it is compared with
    public static void setMemberType(String value) { put("MEMBERTYPE", value); }
    public static String getUserType() { return get("MEMBERTYPE"); }
    /**
     * getUserLevel and getCommissionType both return MEMBERTYPE; neither has a key of its own.
     */
    public static String getUserLevel() { return getUserType(); }
    public static String getCommissionType() { return getUserType(); }
    public static void setRtLevel(String value) { put("RTLEVEL", value); }
    public static String getRetailerType() { return get("RTLEVEL"); }
    /**
     * getStatusLevel and getPrepaidRechargeType both return RTLEVEL; neither has a key of its own.
     */
    public static String getStatusLevel() { return getRetailerType(); }
    public static String getPrepaidRechargeType() { return getRetailerType(); }

    // Settings sent at login
    public static void setCwt(String value) { put("CWT", value); }
    public static void setSessionFlag(String value) { put("SESSIONFLAG", value); }
    /**
     * Reads SESSIONFLAG, the value setSessionFlag stores.
     */
    public static String getSecondaryFlag() { return get("SESSIONFLAG"); }
    public static void setCti(String value) { put("CTI", value); }
    public static void setVersion(String value) { put("VER", value); }
    public static void setMVersion(String value) { put("MVER", value); }
    public static void setPath(String value) { put("PATH", value); }
    public static String getPgs() { return get("PGS"); }
    public static void setPgs(String value) { put("PGS", value); }
    public static void setAn(String value) { put("AN", value); }
    public static void setPcn(String value) { put("PCN", value); }
    /**
     * Reads the int CHN that setChn stores; 0 when login never sent it.
     */
    public static int getLocationRequired() { return getInt("CHN"); }
    public static void setChn(int value) { putInt("CHN", value); }
    public static boolean isClickToCall() { return getBool("CTCS"); }
    public static void setClickToCall(boolean value) { putBool("CTCS", value); }
    // Not sent at login: the chat row keeps its plain name and the extra search field stays off
    public static String getChatMenuName() { return "Chat"; }
    public static boolean isExtraFieldEnabled() { return false; }

    // Voucher entry
    public static void setLastVoucher(String value) { put("LASTVOUCHER", value); }

    // Profile and contact-us screens: what login stored
    public static String getFirstName() { return get("FNAME"); }
    public static String getLastName() { return get("LNAME"); }
    public static String getEmail() { return get("EMAIL"); }
    public static String getFirmName() { return get("FIRM"); }
    public static String getMemberCode() { return get("MEMBERCODE"); }
    public static String getCustomerCareSite() { return get("CUSITE"); }
    /**
     * Joins the three address lines, city and state with single spaces, then trims only the ends:
     * with just CUCITY "X" set, "   X " becomes "X", while an empty middle line between filled
     * ones leaves two spaces inside.
     */
    public static String getCustomerCareAddress() {
        return TextUtils.join(" ", new String[]{get("CUADD1"), get("CUADD2"), get("CUADD3"), get("CUCITY"), get("CUSTATE")}).trim();
    }
}
