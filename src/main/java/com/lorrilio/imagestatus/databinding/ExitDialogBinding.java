package com.lorrilio.imagestatus.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import com.facebook.ads.NativeAdLayout;

public abstract class ExitDialogBinding extends ViewDataBinding {
    public final FrameLayout frameOne;
    public final CardView cardOne;
    public final CardView cardTwo;
    public final FrameLayout frameTwo;
    public final LinearLayout layoutOne;
    public final LinearLayout layoutTwo;
    public final NativeAdLayout nativeAdLayout;

    protected ExitDialogBinding(Object _bindingComponent, View _root, int _localFieldCount, FrameLayout flHolder, CardView cardLeft, CardView cardRight, FrameLayout flAds, LinearLayout lLButtonsAd,
                                LinearLayout exitDialogRoot, LinearLayout layoutMoreAppsHolder, CardView btnMoreApps, NativeAdLayout nativeAdLayout,
                                TextView exitDialogTitle, TextView rate5Stars, TextView textView2, TextView textView5) {
        super(_bindingComponent, _root, _localFieldCount);
        this.frameOne = flHolder;
        this.cardOne = cardLeft;
        this.cardTwo = cardRight;
        this.frameTwo = flAds;
        this.layoutOne = exitDialogRoot;
        this.layoutTwo = layoutMoreAppsHolder;
        this.nativeAdLayout = nativeAdLayout;
    }
}
