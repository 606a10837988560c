/*
 * Gson model of one quote image. MyFirebaseMessagingService parses a message's data into this type
 * and serializes it back as the quote_object extra. Only flag can change after parsing.
 */
package com.lorrilio.imagestatus.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Quote implements Serializable {
    /**
     * width and height are Strings here, unlike ImageItem's ints, so they must be parsed before
     * any numeric use.
     */
    @SerializedName("height")
    private String height;
    @SerializedName("id")
    private int id;
    @SerializedName("image_name")
    private String imageName;
    @SerializedName("url")
    private String url;
    @SerializedName("thumbnail_url")
    private String thumbnailUrl;
    @SerializedName("width")
    private String width;
    @SerializedName("flag")
    private int flag;

    public int getFlag() {
        return flag;
    }

    public String getHeight() {
        return height;
    }

    public String getImageName() {
        return imageName;
    }

    public String getUrl() {
        return url;
    }

    public String getThumbnailUrl() {
        return thumbnailUrl;
    }

    public String getWidth() {
        return width;
    }

    public int getId() {
        return id;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }
}
