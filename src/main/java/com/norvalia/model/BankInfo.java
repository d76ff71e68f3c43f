package com.norvalia.model;

/**
 * A bank of the money-transfer bank list (EKO_GetBankList / the local bank table), as shown in
 * the searchable bank picker.
 */
public class BankInfo {
    private String bankId;
    private String bankCode;
    private String bankName;
    private int ifscStatus;
    private int channels;
    private boolean verification;
    private String masterIfsc;

    public String getBankId() { return bankId; }
    public void setBankId(String bankId) { this.bankId = bankId; }
    public String getBankCode() { return bankCode; }
    public void setBankCode(String bankCode) { this.bankCode = bankCode; }
    public String getBankName() { return bankName; }
    public void setBankName(String bankName) { this.bankName = bankName; }
    /** The name the bank picker shows and filters on. */
    public String getName() { return bankName; }
    public int getIfscStatus() { return ifscStatus; }
    public void setIfscStatus(int ifscStatus) { this.ifscStatus = ifscStatus; }
    /** IFSC status as the recipient form reads it: 4 makes the IFSC mandatory. */
    public int getTransferMode() { return ifscStatus; }
    public int getChannels() { return channels; }
    public void setChannels(int channels) { this.channels = channels; }
    public boolean isVerification() { return verification; }
    public void setVerification(boolean verification) { this.verification = verification; }
    public boolean isAccountVerifiable() { return verification; }
    public String getMasterIfsc() { return masterIfsc; }
    public void setMasterIfsc(String masterIfsc) { this.masterIfsc = masterIfsc; }
    /** The bank's master IFSC, offered as the default IFSC. */
    public String getIfscCode() { return masterIfsc; }
    /** The bank box of the recipient form shows this. */
    @Override
    public String toString() { return bankName; }
}
