package com.norvalia.model;

/**
 * A downline member of the member list (GetMemberList).
 */
public class MemberInfo extends com.norvalia.beans.MemberModel {
    private String commission;
    private String balance;
    private String dmrBalance;

    public String getCommission() { return commission; }
    public void setCommission(String commission) { this.commission = commission; }
    public String getBalance() { return balance; }
    public void setBalance(String balance) { this.balance = balance; }
    public String getDmrBalance() { return dmrBalance; }
    public void setDmrBalance(String dmrBalance) { this.dmrBalance = dmrBalance; }
}
