package com.lorrilio.imagestatus.myUtil;

import android.graphics.drawable.GradientDrawable;

/**
 * A gradient of the given colours in the given direction, of the given gradient type
 * (GradientDrawable.LINEAR_GRADIENT, RADIAL_GRADIENT or SWEEP_GRADIENT).
 */
public class GradientBackground extends GradientDrawable {

    public GradientBackground(int gradientType, int[] colors, Orientation orientation) {
        super(orientation, colors);
        // Set after the super call, which builds a linear gradient; the orientation only matters
        // for the linear type.
        setGradientType(gradientType);
    }
}
