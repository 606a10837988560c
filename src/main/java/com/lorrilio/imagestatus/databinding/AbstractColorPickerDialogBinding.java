/*
 * Holds typed references to a color picker dialog's ColorPickerView and HuePicker, so callers
 * reach them as fields instead of looking them up by ID; a subclass maps the views and passes them
 * in.
 */
package com.lorrilio.imagestatus.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.lorrilio.imagestatus.colorPicker.ColorPickerView;
import com.lorrilio.imagestatus.colorPicker.HuePicker;

public abstract class AbstractColorPickerDialogBinding extends ViewDataBinding {

    public final ColorPickerView colorPickerView;

    public final HuePicker huePicker;

    protected AbstractColorPickerDialogBinding(Object bindingComponent, View view, int count,
                               ColorPickerView cpv, HuePicker hp) {
        super(bindingComponent, view, count);

        colorPickerView = cpv;
        huePicker = hp;
    }
}
