/*
 * Holds final references to the upgrade and skip buttons, the close icon, the root frame and the
 * main layout of an upgrade dialog, each assigned once in the constructor.
 */
package com.lorrilio.imagestatus.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

public abstract class UpgradeDialogBindingBase extends androidx.databinding.ViewDataBinding {
public final Button upgradeButton;
public final Button skipButton;
public final ImageView closeImage;
/**
 * Fed the dialog's root view by a subclass, so the root and this field refer to the same frame.
 */
public final FrameLayout rootFrame;
public final LinearLayout mainLayout;
/**
 * upgradeButton and skipButton share a type; their argument order alone decides which field each
 * button lands in.
 */
protected UpgradeDialogBindingBase(Object _bindingComponent, View _root, int _localFieldCount
    , android.widget.Button upgradeButton, android.widget.Button skipButton,
     android.widget.ImageView closeImage, android.widget.FrameLayout rootFrame,
     android.widget.LinearLayout mainLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.upgradeButton = upgradeButton;
    this.skipButton = skipButton;
    this.closeImage = closeImage;
    this.rootFrame = rootFrame;
    this.mainLayout = mainLayout;
}
}
