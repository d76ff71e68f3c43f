package com.norvalia;

/**
 * Builds the MRREQ texts of the sender login, bank list and recipient add/delete calls.
 */
public class SoapRequestBuilder {

    /** EKO_CustomerLogin for the sender's mobile. */
    public static String customerLoginRequest(String reqType, String customerMobile) {
        return RequestBuilder.head(reqType) + "<CM>" + customerMobile + "</CM></MRREQ>";
    }

    /** EKO_GetBankList; bankId 0 asks for every bank. */
    public static String bankListRequest(String reqType, int bankId) {
        return RequestBuilder.head(reqType) + "<BKID>" + bankId + "</BKID></MRREQ>";
    }

    /**
     * EKO_AddRecipient. RecipientManager hands on bank id, account number, IFSC, the recipient's name
     * and mobile in this order; hvt 1 asks for high-value enrolment.
     */
    public static String addRecipientRequest(String reqType, String customerMobile, String bankId, String accountNo,
                                             String ifsc, String recipientName, String recipientMobile, int hvt) {
        return RequestBuilder.head(reqType) + "<CM>" + customerMobile + "</CM><BKID>" + bankId + "</BKID><ACNO>" + accountNo
                + "</ACNO><IFSC>" + ifsc + "</IFSC><RNM>" + recipientName + "</RNM><RMNO>" + recipientMobile
                + "</RMNO><HVT>" + hvt + "</HVT></MRREQ>";
    }

    /** EKO_DeleteRecipient. */
    public static String deleteRecipientRequest(String reqType, String customerMobile, String recipientNo) {
        return RequestBuilder.head(reqType) + "<CM>" + customerMobile + "</CM><RNO>" + recipientNo + "</RNO></MRREQ>";
    }
}
