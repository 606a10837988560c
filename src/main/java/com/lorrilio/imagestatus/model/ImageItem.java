/*
 * Gson model for one image entry: integer width, height, id, starred and used, plus the main_url,
 * thumb_url and thumb_300 addresses. Only starred can change after parsing.
 */
package com.lorrilio.imagestatus.model;

import com.google.gson.annotations.SerializedName;

public class ImageItem {
    @SerializedName("height")
    private int height;
    @SerializedName("id")
    private int id;
    @SerializedName("main_url")
    private String mainUrl;
    @SerializedName("starred")
    private int starred;
    @SerializedName("thumb_url")
    private String thumbUrl;
    @SerializedName("thumb_300")
    private String thumb300;
    @SerializedName("used")
    private int used;
    @SerializedName("width")
    private int width;


    public int getHeight() {
        return height;
    }

    public int getId() {
        return id;
    }

    /**
     * Getter names differ from the JSON keys. This one returns main_url, getThumbnailUrl returns
     * thumb_url and getPreviewUrl returns thumb_300.
     */
    public String getImageUrl() {
        return mainUrl;
    }

    public int getStarred() {
        return starred;
    }

    public void setStarred(int starred) {
        this.starred = starred;
    }

    public String getThumbnailUrl() {
        return thumbUrl;
    }

    public String getPreviewUrl() {
        return thumb300;
    }

    public int getUsed() {
        return used;
    }

    public int getWidth() {
        return width;
    }
}
