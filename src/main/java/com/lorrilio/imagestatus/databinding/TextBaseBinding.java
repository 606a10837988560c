/*
 * Wraps a layout made of a single TextView, exposing it as the public final textView field that a
 * subclass sets through the protected constructor.
 */
package com.lorrilio.imagestatus.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class TextBaseBinding extends ViewDataBinding {
    // views
    @NonNull
    public final android.widget.TextView textView;

    protected TextBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.TextView textView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.textView = textView;
    }
}
