/*
 * Holds typed references to the views of an in-app purchase dialog layout, so callers can wire up
 * the upgrade, skip and close controls without looking views up by id. A concrete binding maps the
 * inflated layout and supplies these views through the protected constructor.
 */
package com.lorrilio.imagestatus.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

public abstract class AbstractInAppPurchaseDialogBinding extends ViewDataBinding {

    public final Button premiumUpgradeButton;

    public final Button skipButton;

    public final ImageView closeDialogImage;

    public final FrameLayout layoutMain;

    public final LinearLayout layoutContainer;

    /**
     * Parameter names differ from the fields, so btnSkipInApp is stored in skipButton and
     * ivCloseDialogInApp in closeDialogImage.
     */
    protected AbstractInAppPurchaseDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                                 Button btnInAppPremiumUpgrade, Button btnSkipInApp, ImageView ivCloseDialogInApp,
                                                 FrameLayout layoutMain, LinearLayout layoutContainer) {
        super(_bindingComponent, _root, _localFieldCount);
        this.premiumUpgradeButton = btnInAppPremiumUpgrade;
        this.skipButton = btnSkipInApp;
        this.closeDialogImage = ivCloseDialogInApp;
        this.layoutMain = layoutMain;
        this.layoutContainer = layoutContainer;
    }
}
