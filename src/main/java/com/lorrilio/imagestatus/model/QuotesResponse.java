/*
 * Gson envelope holding a result string, a list of Quote and an optional premium_data object.
 */
package com.lorrilio.imagestatus.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class QuotesResponse {
    @SerializedName("result")
    private String result;
    @SerializedName("data")
    private ArrayList<Quote> data;
    @SerializedName("premium_data")
    private PremiumData premiumData;


    public PremiumData getPremiumData() {
        return premiumData;
    }

    public ArrayList<Quote> getData() {
        return data;
    }

    public String getResult() {
        return result;
    }

    /**
     * Declares no fields, so Gson fills nothing into it. The field is an empty instance when
     * premium_data is an object, and null when the key is absent.
     */
    public class PremiumData {
        // Always fails; the value is not available.
        public int getValue() {
            throw null;
        }
    }
}
