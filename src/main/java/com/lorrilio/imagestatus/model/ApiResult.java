/*
 * Gson model that keeps only the result field of a reply. Any other keys are ignored.
 */
package com.lorrilio.imagestatus.model;

import com.google.gson.annotations.SerializedName;

public class ApiResult {
    @SerializedName("result")
    private String result;


    public String getResult() {
        return result;
    }
}
