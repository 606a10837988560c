/*
 * Mutable pair in which getName and setName use first, and getId and setId use second.
 */
package com.lorrilio.imagestatus.model;

public class TextPair {
    private String first;
    private String second;

    public String getId() {
        return this.second;
    }

    public String getName() {
        return this.first;
    }

    public void setId(String second) {
        this.second = second;
    }

    public void setName(String first) {
        this.first = first;
    }
}
