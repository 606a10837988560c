/*
 * Holds final references to an exit dialog's views: an outer frame, yes and no cards, a dialog
 * card layout, an ad layout and two native ad containers, one of them a Facebook NativeAdLayout. A
 * subclass passes the views by position to the protected constructor, which calls ViewDataBinding
 * first and then stores them.
 */
package com.lorrilio.imagestatus.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import com.facebook.ads.NativeAdLayout;

public abstract class ExitDialogBinding extends ViewDataBinding {
    public final FrameLayout outsideArea;
    public final CardView btnNo;
    public final CardView btnYes;
    public final FrameLayout googleNativeContainer;
    public final LinearLayout dialogCard;
    public final LinearLayout adLayout;
    public final NativeAdLayout fbNativeContainer;

    /**
     * cardLeft becomes btnNo and cardRight becomes btnYes, so the order of these two same-typed
     * CardViews alone decides which button is which.
     */
    protected ExitDialogBinding(Object _bindingComponent, View _root, int _localFieldCount, FrameLayout flHolder, CardView cardLeft, CardView cardRight, FrameLayout flAds, LinearLayout lLButtonsAd,
                                LinearLayout exitDialogRoot, LinearLayout layoutMoreAppsHolder, CardView btnMoreApps, NativeAdLayout nativeAdLayout,
                                TextView exitDialogTitle, TextView rate5Stars, TextView textView2, TextView textView5) {
        super(_bindingComponent, _root, _localFieldCount);
        this.outsideArea = flHolder;
        this.btnNo = cardLeft;
        this.btnYes = cardRight;
        this.googleNativeContainer = flAds;
        this.dialogCard = exitDialogRoot;
        this.adLayout = layoutMoreAppsHolder;
        this.fbNativeContainer = nativeAdLayout;
    }
}
