package com.norvalia;

import com.norvalia.model.AppPrefs;

/**
 * Builds the MRREQ request texts of the money-transfer and ledger calls. Every request carries the
 * retailer's MOBILENO and SMSPWD; the arguments follow in the order the callers pass them.
 */
public class RequestBuilder {

    /** The opening every MRREQ shares: REQTYPE, then the member's MOBILENO and SMSPWD. */
    public static String head(String reqType) {
        return "<MRREQ><REQTYPE>" + reqType + "</REQTYPE>"
                + "<MOBILENO>" + AppPrefs.getMobileNo().trim() + "</MOBILENO>"
                + "<SMSPWD>" + AppPrefs.getSmsPassword().trim() + "</SMSPWD>";
    }

    private static String tag(String name, Object value) {
        return "<" + name + ">" + value + "</" + name + ">";
    }

    /** EKO_SubmitCOTP: the sender's OTP with the reference the enrolment (or a resend) gave. */
    public static String buildCustomerOtpRequest(String otp, String customerMobile, String customerName, String reference) {
        return head("ECOTP") + tag("CM", customerMobile) + tag("CN", customerName) + tag("OTP", otp)
                + tag("REF", reference) + "</MRREQ>";
    }

    /** EKO_ResendCOTP. */
    public static String buildResendCustomerOtpRequest(String reqType, String customerMobile) {
        return head(reqType) + tag("CM", customerMobile) + "</MRREQ>";
    }

    /** EKO_ResendRefundOTP for one transfer. */
    public static String buildResendRefundOtpRequest(String reqType, String transactionId) {
        return head(reqType) + tag("TID", transactionId) + "</MRREQ>";
    }

    /** EKO_SubmitAROTP / EKO_SubmitDROTP. */
    public static String buildRecipientOtpRequest(String reqType, String customerMobile, String recipientNo, String otp) {
        return head(reqType) + tag("CM", customerMobile) + tag("RNO", recipientNo) + tag("OTP", otp) + "</MRREQ>";
    }

    /** EKO_ResendAROTP / EKO_ResendDROTP. */
    public static String buildRecipientRequest(String reqType, String customerMobile, String recipientNo) {
        return head(reqType) + tag("CM", customerMobile) + tag("RNO", recipientNo) + "</MRREQ>";
    }

    /** EKO_VerifyRecipient: VerifySender hands on the bank id, account number and IFSC in this order. */
    public static String buildVerifyRequest(String reqType, String customerMobile, String bankId, String accountNo, String ifsc) {
        return head(reqType) + tag("CM", customerMobile) + tag("BKID", bankId) + tag("ACNO", accountNo)
                + tag("IFSC", ifsc) + "</MRREQ>";
    }

    /**
     * EKO_TransactionRequest. MtSendTransaction hands on the location fix as longitude, latitude and
     * accuracy, then the IMPS-schedule flag.
     */
    public static String buildTransferRequest(String reqType, String customerMobile, String recipientNo, String amount,
                                              String mode, String logId, String longitude, String latitude,
                                              String accuracy, int impsSchedule) {
        return head(reqType) + tag("CM", customerMobile) + tag("RNO", recipientNo) + tag("AMT", amount)
                + tag("MODE", mode) + tag("LOGID", logId) + tag("LAT", latitude) + tag("LONG", longitude)
                + tag("ACC", accuracy) + tag("IIS", impsSchedule) + "</MRREQ>";
    }

    /** EKO_KYCUpload: proof type and number, PIN/password, two proofs and the photo with their types, UCN. */
    public static String buildKycRequest(String customerMobile, String proofTypeId, String proofNo, String pinPassword,
                                         String proof1, String proof1Type, String proof2, String proof2Type,
                                         String photo, String photoType, String ucn) {
        return head("EKYCU") + tag("CM", customerMobile) + tag("IPID", proofTypeId) + tag("IPVAL", proofNo)
                + tag("PWD", pinPassword) + tag("PF1", proof1) + tag("PFN1", proof1Type) + tag("PF2", proof2)
                + tag("PFN2", proof2Type) + tag("CPF", photo) + tag("CPN", photoType) + tag("UCN", ucn) + "</MRREQ>";
    }

    /** EKO_TransactionReport between d/M/yyyy dates; status -1 is all. */
    public static String buildReportRequest(String reqType, String fromDate, String toDate, int status,
                                            String recipientMobile, String senderMobile, String transactionId) {
        return head(reqType) + tag("FROMDATE", fromDate) + tag("TODATE", toDate) + tag("STATUS", status)
                + tag("RM", recipientMobile) + tag("CM", senderMobile) + tag("TID", transactionId) + "</MRREQ>";
    }

    /** EKO_TransactionRefund with the refund OTP. */
    public static String buildRefundRequest(String reqType, String transactionId, String otp) {
        return head(reqType) + tag("TID", transactionId) + tag("OTP", otp) + "</MRREQ>";
    }

    /** EKO_TransactionInquiry. */
    public static String buildInquiryRequest(String reqType, String transactionId) {
        return head(reqType) + tag("TID", transactionId) + "</MRREQ>";
    }

    /** GetMemberLedger of the logged-in member between d/M/yyyy dates, one page. */
    public static String getMemberLedgerRequest(String fromDate, String toDate, String memberId, int pageNo) {
        return head("GML") + tag("FDATE", fromDate) + tag("TDATE", toDate) + tag("MEMBERID", memberId)
                + tag("PAGE", pageNo) + "</MRREQ>";
    }
}
