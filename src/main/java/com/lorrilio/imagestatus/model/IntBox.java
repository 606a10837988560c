/*
 * Holds one int, set once in the constructor.
 */
package com.lorrilio.imagestatus.model;

public class IntBox {
    private int value;

    public IntBox(int value) {
        this.value = value;
    }

    public int getValue() {
        return this.value;
    }
}
