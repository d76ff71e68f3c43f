package com.norvalia.beans;

/**
 * The member and new balance a top-up transfer answers with.
 */
public class TransactionDetail {
    private String memberName;
    private String balance;

    public String getMemberName() { return memberName; }
    public void setMemberName(String memberName) { this.memberName = memberName; }
    public String getBalance() { return balance; }
    public void setBalance(String balance) { this.balance = balance; }
}
