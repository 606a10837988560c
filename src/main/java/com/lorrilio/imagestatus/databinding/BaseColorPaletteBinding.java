/*
 * Holds the color palette cell's card and its two image views as public final fields. The binding
 * component, root view and local field count go to ViewDataBinding. ColorPaletteItemBinding
 * supplies all three views from its mapped slot array.
 */
package com.lorrilio.imagestatus.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

public abstract class BaseColorPaletteBinding extends ViewDataBinding {

    public final CardView rootCard;
    public final ImageView colorImage;
    public final ImageView selectedImage;

    protected BaseColorPaletteBinding(Object _bindingComponent, View _root, int _localFieldCount, CardView rootCard, ImageView colorImage, ImageView selectedImage) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootCard = rootCard;
        this.colorImage = colorImage;
        this.selectedImage = selectedImage;
    }
}
