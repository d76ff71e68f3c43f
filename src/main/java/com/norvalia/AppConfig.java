package com.norvalia;

/**
 * Where the app finds its web service. The base address is the string resource service_url unless
 * the system property service.url is set; every URL getter returns it, ending with "/", and callers
 * append "service.asmx" or "OtherService.asmx". Also holds the request timeout and the level pair
 * the Prepaid screen reads.
 */
public class AppConfig {

    /** Request timeout in milliseconds. */
    public static int timeout = 60000;

    public static int COMMISSION_TYPE;
    public static int PREPAID_RECHARGE_TYPE;

    public static String getBaseUrl() {
        String url = System.getProperty("service.url");
        if (url == null || url.isEmpty()) {
            url = AppController.getInstance().getString(R.string.service_url);
        }
        return url;
    }

    public static String getServerUrl() {
        return getBaseUrl();
    }

    public static String getServiceUrl() {
        return getBaseUrl();
    }

    public static String getApiUrl() {
        return getBaseUrl();
    }

    public static String getDialogTitle() {
        return AppController.getInstance().getString(R.string.app_name);
    }
}
