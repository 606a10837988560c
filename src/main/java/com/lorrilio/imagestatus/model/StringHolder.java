package com.lorrilio.imagestatus.model;

/**
 * Holds one string. setQuote is the only setter that stores anything, and getValue returns it.
 */
public class StringHolder {
    private String value;
    
    public String getValue() {
        return value;
    }
    
    public void setQuote(String value) {
        this.value = value;
    }
    
    public void setCategoryId(String label) {
        // The value is not stored.
    }
    
    public void setId(int i) {
        // The value is not stored.
    }
}
