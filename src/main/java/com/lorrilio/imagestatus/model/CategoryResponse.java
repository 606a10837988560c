/*
 * Gson envelope pairing a result string with a list of Category. data stays null when the reply
 * has no data key.
 */
package com.lorrilio.imagestatus.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class CategoryResponse {
    @SerializedName("result")
    private String result;
    @SerializedName("data")
    private ArrayList<Category> data;

    public ArrayList<Category> getData() {
        return data;
    }

    public String getResult() {
        return result;
    }
}
