package com.norvalia.model;

/**
 * A downline member of the member list (GetMemberList).
 */
public class MemberInfo extends com.norvalia.beans.MemberModel {
    private String balance;

    public String getBalance() { return balance; }
    public void setBalance(String balance) { this.balance = balance; }
}
