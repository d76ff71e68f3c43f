package com.prinefen.reportmodel;

/**
 * One transfer shown on a report or refund card. The report card and the refund card read the same
 * values under their own getter names.
 */
public class TransactionItem {
    private final String transactionId;
    private final String transactionDate;
    private final String customerName;
    private final String recipientName;
    private final String bankName;
    private final String accountNumber;
    private final String transactionFee;
    private final String mode;
    private final String status;
    private final String remark;
    private final String amount;
    private final int statusCode;

    /**
     * The callers pass a TransactionRecord's values: id (TID), date (TD), sender (CM), recipient (RN),
     * bank (BN), account (AC), fee (FEE), channel (CH), status, remark, amount and the status code.
     */
    public TransactionItem(String transactionId, String transactionDate, String customerName, String recipientName,
                           String bankName, String accountNumber, String transactionFee, String mode, String status,
                           String remark, String amount, int statusCode) {
        this.transactionId = transactionId;
        this.transactionDate = transactionDate;
        this.customerName = customerName;
        this.recipientName = recipientName;
        this.bankName = bankName;
        this.accountNumber = accountNumber;
        this.transactionFee = transactionFee;
        this.mode = mode;
        this.status = status;
        this.remark = remark;
        this.amount = amount;
        this.statusCode = statusCode;
    }

    public String getTransactionId() { return transactionId; }
    public String getTransactionDate() { return transactionDate; }
    public String getCustomerName() { return customerName; }
    public String getRecipientName() { return recipientName; }
    public String getBankName() { return bankName; }
    public String getAccountNumber() { return accountNumber; }
    public String getTransactionFee() { return transactionFee; }
    public String getMode() { return mode; }
    public String getStatus() { return status; }
    public String getRemark() { return remark; }
    public String getAmount() { return amount; }
}
