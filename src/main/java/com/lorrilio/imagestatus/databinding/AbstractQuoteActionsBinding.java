/*
 * Base binding for a row of quote actions that exposes four icons, their container and a divider;
 * a subclass supplies them once through the constructor.
 */
package com.lorrilio.imagestatus.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

public abstract class AbstractQuoteActionsBinding extends ViewDataBinding {

    public final ImageView iconOne;

    public final ImageView iconTwo;

    public final ImageView iconThree;

    public final ImageView iconFour;

    public final LinearLayout container;

    public final View divider;

    /**
     * The icons are taken in positional order ioi, iti, ithi, ifi and land in iconOne through
     * iconFour; the divider is typed as a plain View, so any view type can fill it.
     */
    protected AbstractQuoteActionsBinding(Object bindingComponent, View view, int count,
                               ImageView ioi, ImageView iti, ImageView ithi, ImageView ifi, LinearLayout cl, View dv) {
        super(bindingComponent, view, count);

        iconOne = ioi;
        iconTwo = iti;
        iconThree = ithi;
        iconFour = ifi;
        container = cl;
        divider = dv;
    }
}
