/*
 * Holds a URL with a width and height, all set once in the constructor. Being Serializable lets it
 * go into an Intent extra or a Bundle.
 */
package com.lorrilio.imagestatus.model;

import java.io.Serializable;

public class ImageRef implements Serializable {
    private String url;
    private int width, height;

    public ImageRef(String url, int width, int height) {
        this.url = url;
        this.width = width;
        this.height = height;
    }

    public int getWidth() {
        return width;
    }

    public String getUrl() {
        return url;
    }

    public int getHeight() {
        return height;
    }

}
