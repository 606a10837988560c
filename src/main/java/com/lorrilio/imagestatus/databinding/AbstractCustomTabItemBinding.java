/*
 * Base binding that exposes the icon and label of a custom tab item; CustomTabItemBinding supplies
 * both views from its mapped view array.
 */
package com.lorrilio.imagestatus.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class AbstractCustomTabItemBinding extends ViewDataBinding {

    public final ImageView icon;

    public final TextView label;

    protected AbstractCustomTabItemBinding(Object bindingComponent, View view, int count,
                               ImageView i, TextView t) {
        super(bindingComponent, view, count);

        icon = i;
        label = t;
    }
}
