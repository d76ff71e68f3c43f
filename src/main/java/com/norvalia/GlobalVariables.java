package com.norvalia;

/**
 * Request codes and defaults of the KYC detail screen.
 */
public class GlobalVariables {
    public static final int imageRequestCode = 1001;
    public static final int pdfRequestCode = 1002;
    public static final int defaultProofIndex = 0;
    /** The "status" returned when the KYC screen is left with Back: not completed. */
    public static int kycStatus = 0;
}
