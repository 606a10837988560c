/*
 * Gson model for one category with id, name and url. Absent JSON keys leave 0 or null.
 */
package com.lorrilio.imagestatus.model;

import com.google.gson.annotations.SerializedName;

public class Category {
    @SerializedName("id")
    int id;

    @SerializedName("name")
    String name;

    @SerializedName("url")
    String url;

    public int getId() {
        return id;
    }

    public String getUrl() {
        return url;
    }

    public String getName() {
        return name;
    }
}
