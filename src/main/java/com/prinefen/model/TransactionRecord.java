/*
 * Carries the fields of one transaction receipt as strings plus an int date resource id. Each
 * field has a plain setter that stores the value unchanged, and most also have a getter that
 * returns it. Instance string fields start as empty strings and dateResId at 0. A static field can
 * hold a list of such records; the whole class shares it, and only setRecords sets it.
 */
package com.prinefen.model;

import java.util.ArrayList;

/**
 * Pojo to store a single reciept for a transaction
 */

public class TransactionRecord {
    /**
     * Static, so one list is shared by the whole class; it stays null until setRecords runs, and
     * setRecords keeps the caller's list reference, so later changes to that list show through
     * here.
     */
    private static ArrayList<TransactionRecord> records;
    private String refId = "";
    private String fee = "";
    private String custName = "";
    private String receiptNote = "";
    /**
     * Defaults to 0 when never set, unlike the string fields, which default to "".
     */
    private int dateResId;
    private String recName = "";
    private String extraInfo = "";
    private String bankName = "";
    private String paymentMode = "";
    private String trnId = "";
    private String accountNo = "";
    private String status = "";
    private String remark = "";
    private String amount = "";

    public static void setRecords(ArrayList<TransactionRecord> records) {
        TransactionRecord.records = records;
    }

    public String getPaymentMode() {
        return paymentMode;
    }

    public void setPaymentMode(String paymentMode) {
        this.paymentMode = paymentMode;
    }

    public void setDateResId(int dateResId) {
        this.dateResId = dateResId;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }



    public String getBankName() {
        return bankName;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public String getAccountNo() {
        return accountNo;
    }

    public void setAccountNo(String accountNo) {
        this.accountNo = accountNo;
    }

    public String getCustName() {
        return custName;
    }

    public String getReceiptNote() {
        return receiptNote;
    }

    /**
     * The parameter name differs from the field: the value lands in receiptNote and is read back
     * through getReceiptNote.
     */
    public void setReceiptNote(String customerReceiptMsg) {
        this.receiptNote = customerReceiptMsg;
    }

    public String getRecName() {
        return recName;
    }

    /**
     * The value is stored in custName and returned by getCustName.
     */
    public void setCustName(String customerName) {
        this.custName = customerName;
    }

    public String getRemark() {
        return remark;
    }

    /**
     * The value is stored in extraInfo.
     */
    public void setExtraInfo(String extraMsg) {
        this.extraInfo = extraMsg;
    }

    public String getStatus() {
        return status;
    }

    /**
     * The value is stored in recName and returned by getRecName.
     */
    public void setRecName(String receiverName) {
        this.recName = receiverName;
    }

    public int getDateResId() {
        return dateResId;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getFee() {
        return fee;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getTrnId() {
        return trnId;
    }

    public void setFee(String fee) {
        this.fee = fee;
    }

    public String getRefId() {
        return refId;
    }

    public void setTrnId(String trnId) {
        this.trnId = trnId;
    }

    public void setRefId(String refId) {
        this.refId = refId;
    }


}
