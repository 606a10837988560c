// Stand-in for com.google.android.gms.ads.formats.NativeAd of the Google Mobile Ads SDK (play-services-ads 19.x): its Image type.
package com.google.android.gms.ads.formats;

import android.graphics.drawable.Drawable;

public abstract class NativeAd {

    public abstract static class Image {
        public abstract Drawable getDrawable();
    }
}
