/*
 * Holds the views of a native ad container as public final fields: two frames, an image, a
 * divider, three row layouts and the ad library's NativeAdLayout. A subclass finds the views in
 * the inflated layout and passes them to this constructor, which assigns the fields once.
 */
package com.lorrilio.imagestatus.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import com.facebook.ads.NativeAdLayout;

public abstract class NativeAdBaseBinding extends ViewDataBinding {
    // region Declaration Fields
    public final FrameLayout topFrame;
    public final FrameLayout bottomFrame;
    public final ImageView adImage;
    public final View adDivider;
    public final LinearLayout layoutAdTop;
    public final LinearLayout layoutAdMiddle;
    public final LinearLayout layoutAdBottom;
    /**
     * Typed to the ad library's NativeAdLayout rather than a plain View, so the matching view must
     * be of that class.
     */
    public final NativeAdLayout nativeAdLayout;

    // endregion
    protected NativeAdBaseBinding(final Object bindingComponent, final View root, final int localFieldCount
            , final FrameLayout topFrame
            , final FrameLayout bottomFrame
            , final ImageView adImage
            , final LinearLayout layout
            , final View adDivider
            , final LinearLayout layoutAdTop
            , final LinearLayout layoutAdMiddle
            , final LinearLayout layoutAdBottom
            , final NativeAdLayout nativeAdLayout) {
        // The data binding base class receives the root and field count before the view fields are
        // set.
        super(bindingComponent, root, localFieldCount);
        this.topFrame = topFrame;
        this.bottomFrame = bottomFrame;
        this.adImage = adImage;
        this.adDivider = adDivider;
        this.layoutAdTop = layoutAdTop;
        this.layoutAdMiddle = layoutAdMiddle;
        this.layoutAdBottom = layoutAdBottom;
        this.nativeAdLayout = nativeAdLayout;
    }
}
