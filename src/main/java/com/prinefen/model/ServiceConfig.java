package com.prinefen.model;

/**
 * POJO Class to keep all the service configuration available at all time in the app
 */

public class ServiceConfig {

    /**
     * Every value is static, so the configuration is shared across the whole process. Each starts
     * as an empty string.
     */
    private static String loginId = "";
    private static String apiKey = "";
    private static String sessionKey = "";
    private static String secret = "";
    private static String userId = "";
    private static String password = "";
    private static String deviceId = "";
    private static String channel = "";
    private static String merchantId = "";
    private static String baseUrl = "";

    /**
     * Returns "" until setBaseUrl runs, so anything built from it before then starts from an empty
     * base.
     */
    public static String getBaseUrl() {
        return baseUrl;
    }

    public static void setBaseUrl(String baseUrl) {
        ServiceConfig.baseUrl = baseUrl;
    }

    public static String getApiKey() {
        return ServiceConfig.apiKey;
    }

    /**
     * Setters store values without checks. A null passed in is returned as null by the matching
     * getter.
     */
    public static void setApiKey(String apiKey1) {
        ServiceConfig.apiKey = apiKey1;
    }

    public static String getUserId(){
        return ServiceConfig.userId;
    }

    public static void setUserId(String userId1){
        ServiceConfig.userId = userId1;
    }

    public static String getPassword(){
        return ServiceConfig.password;
    }

    public static void setPassword(String password1){
        ServiceConfig.password = password1;
    }

    public static String getLoginId() {
        return loginId;
    }

    public static void setDeviceId(String deviceId1) {
        ServiceConfig.deviceId = deviceId1;
    }

    public static String getMerchantId() {
        return merchantId;
    }

    public static void setLoginId(String loginId1){
        ServiceConfig.loginId = loginId1;
    }

    public static String getSessionKey() {
        return sessionKey;
    }

    public static void setMerchantId(String merchantId1) {
        ServiceConfig.merchantId = merchantId1;
    }

    public static String getSecret() {
        return secret;
    }

    public static void setSessionKey(String sessionKey1) {
        ServiceConfig.sessionKey = sessionKey1;
    }

    public static String getChannel() {
        return channel;
    }

    public static void setSecret(String secret1) {
        ServiceConfig.secret = secret1;
    }

    public static void setChannel(String channel1){
        ServiceConfig.channel = channel1;
    }
}
