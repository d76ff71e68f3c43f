package com.norvalia;

import android.app.Activity;

/**
 * Timeouts and request/result codes of the money-transfer screens.
 */
public class AppConstants {
    public static final int REQUEST_TIMEOUT = AppConfig.timeout;
    public static final int requestTimeout = AppConfig.timeout;
    public static final char separator = '1';
    public static final String defaultAppKey = "";

    public static final int recipientRequestCode = 101;
    public static final int kycRequestCode = 102;
    public static final int kycResultCode = Activity.RESULT_OK;
    /** The "status" extra the KYC screen returns once the documents are taken. */
    public static final int kycSuccessStatus = 1;
    public static final int kycStatus = kycSuccessStatus;
}
