/*
 * Holds one set of customer, limit, currency, charge and log-id strings in private static fields
 * that the whole process shares through static accessors. Each setter overwrites its field with no
 * checks and each getter returns it as stored. Values written at one point stay visible everywhere
 * until the next write, and all fields start as empty strings.
 */
package com.prinefen.model;

/**
 * POJO Class to keep the logged-in sender's details available at all time in the app
 */

public class ServiceConfig {

    /**
     * Limits and the verification charge are kept as strings, so any arithmetic on them needs the
     * caller to parse them; an empty string is the not-yet-set value.
     */
    private static String remainingLimit = "";
    private static String currency = "";
    private static String customerStatus = "";
    private static String customerStatusText = "";
    private static String customerMobile = "";
    private static String customerName = "";
    private static String customerNo = "";
    private static String verifyCharge = "";
    private static String usedLimit = "";
    private static String logId = "";

    /**
     * Returns "" until setLogId runs.
     */
    public static String getLogId() {
        return logId;
    }

    /**
     * Passing null replaces the "" default with null, after which getLogId returns null.
     */
    public static void setLogId(String logId) {
        ServiceConfig.logId = logId;
    }

    public static String getCurrency() {
        return ServiceConfig.currency;
    }

    public static void setCurrency(String currency) {
        ServiceConfig.currency = currency;
    }

    public static String getCustomerMobile(){
        return ServiceConfig.customerMobile;
    }

    public static void setCustomerMobile(String customerMobile){
        ServiceConfig.customerMobile = customerMobile;
    }

    public static String getCustomerName(){
        return ServiceConfig.customerName;
    }

    public static void setCustomerName(String customerName){
        ServiceConfig.customerName = customerName;
    }

    public static String getRemainingLimit() {
        return remainingLimit;
    }

    public static void setCustomerNo(String customerNo) {
        ServiceConfig.customerNo = customerNo;
    }

    public static String getUsedLimit() {
        return usedLimit;
    }

    /**
     * remainingLimit and usedLimit are set independently; nothing here recomputes one from the
     * other.
     */
    public static void setRemainingLimit(String remainingLimit){
        ServiceConfig.remainingLimit = remainingLimit;
    }

    public static String getCustomerStatus() {
        return customerStatus;
    }

    public static void setUsedLimit(String usedLimit) {
        ServiceConfig.usedLimit = usedLimit;
    }

    public static String getCustomerStatusText() {
        return customerStatusText;
    }

    /**
     * customerStatus and customerStatusText are separate fields, so updating one leaves the other
     * holding its previous value.
     */
    public static void setCustomerStatus(String customerStatus) {
        ServiceConfig.customerStatus = customerStatus;
    }

    public static String getVerifyCharge() {
        return verifyCharge;
    }

    public static void setCustomerStatusText(String customerStatusText) {
        ServiceConfig.customerStatusText = customerStatusText;
    }

    public static void setVerifyCharge(String verifyCharge){
        ServiceConfig.verifyCharge = verifyCharge;
    }
}
