/*
 * Gson envelope with a result string and a list of ImageItem. A reply without a data key leaves
 * the list null.
 */
package com.lorrilio.imagestatus.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class ImageListResponse {
    @SerializedName("result")
    private String result;
    @SerializedName("data")
    private ArrayList<ImageItem> data;


    public ArrayList<ImageItem> getData() {
        return data;
    }

    public String getResult() {
        return result;
    }
}
