/*
 * A plain holder of a downline member's id, name, firm name, mobile and code. toString exposes
 * only the firm name.
 */
package com.norvalia.beans;

/**
 * A downline member as the member pickers show it.
 */
public class MemberModel {
    private String memberId;
    private String memberName;
    private String firmName;
    private String mobileNo;
    private String memberCode;

    /**
     * The getters and setters do no checks, so any field stays null until it is set.
     */
    public String getMemberId() { return memberId; }
    public void setMemberId(String memberId) { this.memberId = memberId; }
    public String getMemberName() { return memberName; }
    public void setMemberName(String memberName) { this.memberName = memberName; }
    /**
     * firmName doubles as the picker text through toString, so changing it changes what the
     * pickers match.
     */
    public String getFirmName() { return firmName; }
    public void setFirmName(String firmName) { this.firmName = firmName; }
    public String getMobileNo() { return mobileNo; }
    public void setMobileNo(String mobileNo) { this.mobileNo = mobileNo; }
    public String getMemberCode() { return memberCode; }
    public void setMemberCode(String memberCode) { this.memberCode = memberCode; }

    /** The text the member pickers match and fill in. */
    @Override
    public String toString() { return firmName; }
}
