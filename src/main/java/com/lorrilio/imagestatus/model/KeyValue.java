/*
 * Pair of strings, both set in the constructor and never changed. Either may be null.
 */
package com.lorrilio.imagestatus.model;

public class KeyValue {
    private String key, value;

    public KeyValue(final String key, final String value) {
        this.key = key;
        this.value = value;
    }

    public String getValue() {
        return value;
    }

    public String getKey() {
        return key;
    }
}
