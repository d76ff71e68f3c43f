/*
 * A bank account with an id, a bank name and an account number. toString joins the name and the
 * number with " - " for list display.
 */
package com.norvalia.data;

/**
 * A bank account a top-up request can be paid into.
 */
public class BankItem {
    private String bankId;
    private String bankName;
    private String accountNo;

    public String getBankId() { return bankId; }
    public void setBankId(String bankId) { this.bankId = bankId; }
    public String getBankName() { return bankName; }
    public void setBankName(String bankName) { this.bankName = bankName; }
    public String getAccountNo() { return accountNo; }
    public void setAccountNo(String accountNo) { this.accountNo = accountNo; }

    /**
     * For example, name "X" and number "123" show as "X - 123". A field that was never set prints
     * as "null".
     */
    @Override
    public String toString() { return bankName + " - " + accountNo; }
}
