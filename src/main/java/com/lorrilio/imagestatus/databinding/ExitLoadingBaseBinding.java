/*
 * Holds the views of an exit or loading screen so callers can show or hide them directly. These
 * are an AVLoadingIndicatorView, a root FrameLayout, a LinearLayout and three TextViews.
 */
package com.lorrilio.imagestatus.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.wang.avi.AVLoadingIndicatorView;

public abstract class ExitLoadingBaseBinding extends ViewDataBinding {

    public final AVLoadingIndicatorView loadingAnimation;
    public final FrameLayout rootLayout;
    public final LinearLayout thanksLayout;
    public final TextView fadeOverlay;
    public final TextView loadingLayout;
    public final TextView tvTitle;

    /**
     * Some arguments are stored under different names: avLoader becomes loadingAnimation,
     * layoutMain becomes thanksLayout, tvExitText becomes fadeOverlay and tvLoading becomes
     * loadingLayout. rootLayout and tvTitle keep their names.
     */
    protected ExitLoadingBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
            , AVLoadingIndicatorView avLoader
            , FrameLayout rootLayout
            , LinearLayout layoutMain
            , TextView tvExitText
            , TextView tvLoading
            , TextView tvTitle
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.loadingAnimation = avLoader;
        this.rootLayout = rootLayout;
        this.thanksLayout = layoutMain;
        this.fadeOverlay = tvExitText;
        this.loadingLayout = tvLoading;
        this.tvTitle = tvTitle;
    }
}
