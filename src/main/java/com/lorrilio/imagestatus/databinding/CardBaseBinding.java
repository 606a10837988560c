/*
 * Abstract base binding that passes the binding component, root and local field count to
 * ViewDataBinding and exposes only the card view as a public final field.
 */
package com.lorrilio.imagestatus.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

public abstract class CardBaseBinding extends ViewDataBinding {

    public final CardView cardView;

    protected CardBaseBinding(Object bindingComponent, View root, int localFieldCount, CardView cardView, TextView category, TextView catCount) {
        super(bindingComponent, root, localFieldCount);
        this.cardView = cardView;
    }

}
