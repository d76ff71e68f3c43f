package com.norvalia.beans;

/** A member's outstanding row (GetMemberOutstanding): refill, received, debit and outstanding amounts. */
public class BalanceModel {
    public String memberId, memberCode, firmName, refill, received, debit, outstanding;

    /** The member's refilled amount, shown as the balance on the voucher screen. */
    public String getBalance() { return refill; }
    public String getOutstanding() { return outstanding; }
}
