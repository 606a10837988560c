// Stand-in for uCrop (com.yalantis.ucrop), which no registry serves: a named aspect ratio.
package com.yalantis.ucrop.model;

public class AspectRatio {

    private final float aspectRatioX;
    private final float aspectRatioY;

    /**
     * The title is dropped here; uCrop keeps it.
     */
    public AspectRatio(String aspectRatioTitle, float aspectRatioX, float aspectRatioY) {
        this.aspectRatioX = aspectRatioX;
        this.aspectRatioY = aspectRatioY;
    }

    public float getAspectRatioX() {
        return aspectRatioX;
    }

    public float getAspectRatioY() {
        return aspectRatioY;
    }
}
