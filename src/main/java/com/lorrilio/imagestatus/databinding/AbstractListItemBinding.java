/*
 * Base binding for a list item that exposes three image views and their enclosing frame, each
 * assigned once from arguments given by a subclass that has mapped the layout.
 */
package com.lorrilio.imagestatus.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

public abstract class AbstractListItemBinding extends ViewDataBinding {

    public final ImageView listIcon;

    public final ImageView starIcon;

    public final ImageView usedIcon;

    public final FrameLayout listFrame;

    /**
     * The arguments arrive as the list icon, star icon, used icon, then the frame, and a subclass
     * must pass them in that order.
     */
    protected AbstractListItemBinding(Object bindingComponent, View view, int count,
                               ImageView li, ImageView si, ImageView ui, FrameLayout fl) {
        super(bindingComponent, view, count);

        listIcon = li;
        starIcon = si;
        usedIcon = ui;
        listFrame = fl;
    }
}
