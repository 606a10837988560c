/*
 * Holds a single card, exposed as linkButton. ActivityAppStatusBinding fills it from slot 1 of its
 * bindings array.
 */
package com.lorrilio.imagestatus.databinding;

import android.view.View;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

public abstract class AppStatusBinding extends ViewDataBinding {
    public final CardView linkButton;

    protected AppStatusBinding(Object _bindingComponent, View _root, int _localFieldCount, CardView linkButton) {
        super(_bindingComponent, _root, _localFieldCount);
        this.linkButton = linkButton;
    }
}
