package com.norvalia;

public class RequestCodes {
    /** MoneyTransferSend reloads when the add-recipient screen returns under this code. */
    public static final int addRecipient = AppConstants.recipientRequestCode;
}
