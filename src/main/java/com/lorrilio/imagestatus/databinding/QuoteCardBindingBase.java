/*
 * Holds an image, an actions layout and two text views of a quote card as final fields, each
 * assigned once from the subclass's constructor arguments.
 */
package com.lorrilio.imagestatus.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public abstract class QuoteCardBindingBase extends androidx.databinding.ViewDataBinding {
public final ImageView imageView;
public final LinearLayout actionsLayout;
public final TextView primaryText;
public final TextView secondaryText;
/**
 * The two TextView arguments share a type, so passing them in the wrong order would compile but
 * swap primaryText and secondaryText.
 */
protected QuoteCardBindingBase(Object _bindingComponent, View _root, int _localFieldCount
    , android.widget.ImageView imageView, android.widget.LinearLayout actionsLayout,
     android.widget.TextView primaryText, android.widget.TextView secondaryText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageView = imageView;
    this.actionsLayout = actionsLayout;
    this.primaryText = primaryText;
    this.secondaryText = secondaryText;
}
}
