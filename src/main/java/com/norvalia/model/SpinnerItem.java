package com.norvalia.model;

/**
 * A choice of the registration spinners: a discount pattern or scheme (by code), a group or a state
 * (by numeric id).
 */
public class SpinnerItem {
    String code, name;

    public SpinnerItem(String code, String name) {
        this.code = code;
        this.name = name;
    }

    public int getId() { return Integer.parseInt(code); }
    public String getCode() { return code; }
    public String getSchemeId() { return code; }

    @Override
    public String toString() { return name; }
}
