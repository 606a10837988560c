/*
 * Holds the five views of a colour picker screen as public final references, so callers reach them
 * without lookups. A subclass finds the views in the inflated layout and passes them in, and the
 * fields are assigned once here.
 */
package com.lorrilio.imagestatus.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.jaredrummler.android.colorpicker.ColorPickerView;

public abstract class ColorPickerBaseBinding extends ViewDataBinding {
    // region Declaration Fields
    public final ColorPickerView colorPicker;
    public final EditText hashCodeEditText;
    public final LinearLayout layoutPicker;
    public final RecyclerView colorPalettes;
    public final View sample;

    // endregion
    protected ColorPickerBaseBinding(final Object bindingComponent, final View root, final int localFieldCount
            , final ColorPickerView colorPicker
            , final EditText hashCodeEditText
            , final LinearLayout layoutPicker
            , final RecyclerView colorPalettes
            , final View sample) {
        // The data binding base class receives the root view and the observed-field count before
        // any view field is set.
        super(bindingComponent, root, localFieldCount);
        this.colorPicker = colorPicker;
        this.hashCodeEditText = hashCodeEditText;
        this.layoutPicker = layoutPicker;
        this.colorPalettes = colorPalettes;
        this.sample = sample;
    }
}
