package com.lorrilio.imagestatus.model;

public class StringHolder {
    private String value;
    
    public String getValue() {
        return value;
    }
    
    public void setValue(String value) {
        this.value = value;
    }
    
    public void setLabel(String label) {
        // The value is not stored.
    }
    
    public void setCount(int i) {
        // The value is not stored.
    }
}
