/*
 * Base binding for a quote tint dialog that exposes the close control to callers; the concrete
 * binding passes in the views it maps.
 */
package com.lorrilio.imagestatus.databinding;

import android.view.View;
import android.widget.SeekBar;

import androidx.databinding.ViewDataBinding;

public abstract class AbstractQuoteTintDialogBinding extends ViewDataBinding {

    public final View closeDialog;

    protected AbstractQuoteTintDialogBinding(Object _bindingComponent, View _root, int _localFieldCount, View layoutCloseDialog, SeekBar sbQuoteTint) {
        super(_bindingComponent, _root, _localFieldCount);
        this.closeDialog = layoutCloseDialog;
    }
}
