/*
 * Holds a category item's card, its image and its name label. The constructor stores the three
 * views, keeps the card under its own name, and renames ivCategory and tvCategory to categoryImage
 * and categoryName.
 */
package com.lorrilio.imagestatus.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

public abstract class CategoryItemBaseBinding extends ViewDataBinding {

    public final CardView itemLayout;

    public final ImageView categoryImage;

    public final TextView categoryName;

    protected CategoryItemBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                      CardView itemLayout, ImageView ivCategory, TextView tvCategory) {
        super(_bindingComponent, _root, _localFieldCount);
        this.itemLayout = itemLayout;
        this.categoryImage = ivCategory;
        this.categoryName = tvCategory;
    }
}
