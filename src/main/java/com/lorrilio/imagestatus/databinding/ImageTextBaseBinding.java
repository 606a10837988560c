/*
 * Keeps the two views of an icon-and-title layout, an ImageView and a TextView, as public final
 * fields that a concrete subclass fills through the protected constructor.
 */
package com.lorrilio.imagestatus.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ImageTextBaseBinding extends ViewDataBinding {
    // views
    @NonNull
    public final android.widget.ImageView ivIcon;
    @NonNull
    public final android.widget.TextView tvTitle;

    protected ImageTextBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView ivIcon
        , android.widget.TextView tvTitle
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivIcon = ivIcon;
        this.tvTitle = tvTitle;
    }
}
