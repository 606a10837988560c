/*
 * Holds the views of a yes/no dialog for subclasses that map the layout. A subclass passes every
 * view through the protected constructor, and this class keeps mainLayout and yesText as public
 * final fields.
 */
package com.lorrilio.imagestatus.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class DialogYesNoBaseBinding extends ViewDataBinding {
    public final FrameLayout mainLayout;
    public final TextView yesText;

    /**
     * Parameters are positional. Several share a type: two CardViews and three TextViews. A
     * reordered call compiles but stores the wrong view in yesText.
     */
    protected DialogYesNoBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
            , androidx.cardview.widget.CardView btnYes
            , FrameLayout mainLayout
            , androidx.cardview.widget.CardView dialogCard
            , android.widget.TextView tvAlert
            , android.widget.TextView tvTitle
            , android.widget.TextView yesText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.mainLayout = mainLayout;
        this.yesText = yesText;
    }
}
