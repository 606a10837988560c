/*
 * Holds the premium dialog's views as public final fields for PremiumDialogBinding2. That subclass
 * fills rootFrame from slot 0, the root view, and fills the buttons, close image and main layout
 * from id-mapped slots 1 to 4. Component, root and local field count are forwarded to
 * ViewDataBinding.
 */
package com.lorrilio.imagestatus.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

public abstract class BasePremiumDialogBinding extends ViewDataBinding {

    public final Button upgradeButton;
    public final Button skipButton;
    public final ImageView closeImage;
    public final FrameLayout rootFrame;
    public final LinearLayout mainLayout;


    protected BasePremiumDialogBinding(Object _bindingComponent, View _root, int _localFieldCount, Button upgradeButton, Button skipButton, ImageView closeImage, FrameLayout rootFrame, LinearLayout mainLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.upgradeButton = upgradeButton;
        this.skipButton = skipButton;
        this.closeImage = closeImage;
        this.rootFrame = rootFrame;
        this.mainLayout = mainLayout;
    }
}
