package com.norvalia.beans;

/**
 * A KYC proof (ID document) type: the proof spinner and the local proof table.
 */
public class KycProofType {
    private int id;
    private String name;

    public int getId() { return id; }
    public void setId(int id) { this.id = id; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
}
