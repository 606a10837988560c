/*
 * Abstract base binding that passes the binding component, root and local field count to
 * ViewDataBinding and keeps the text field and three image buttons as public final fields; the
 * three sample button parameters are not stored.
 */
package com.lorrilio.imagestatus.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

public abstract class WatermarkTextBaseBinding extends ViewDataBinding {

    public final EditText wmTextField;
    public final ImageView cancelButton;
    public final ImageView doneButton;
    public final ImageView clearButton;

    protected WatermarkTextBaseBinding(Object bindingComponent, View root, int localFieldCount
            , EditText wmTextField
            , ImageView cancelButton
            , ImageView doneButton
            , ImageView clearButton
            , ImageView sampleGetButton
            , ImageView sampleRandomButton
            , ImageView sampleRecentlyButton
    ) {
        // The local field count goes straight to ViewDataBinding; subclasses in this package pass
        // 0.
        super(bindingComponent, root, localFieldCount);
        this.wmTextField = wmTextField;
        this.cancelButton = cancelButton;
        this.doneButton = doneButton;
        this.clearButton = clearButton;
    }

}
