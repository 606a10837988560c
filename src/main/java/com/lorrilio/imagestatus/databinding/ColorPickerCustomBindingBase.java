/*
 * Holds final references to the views of the custom colour picker layout, so callers reach them
 * without looking them up by id. A subclass reads the views out of its slot array and passes them
 * to the constructor, which assigns each field once.
 */
package com.lorrilio.imagestatus.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jaredrummler.android.colorpicker.ColorPickerView;

public abstract class ColorPickerCustomBindingBase extends androidx.databinding.ViewDataBinding {
/**
 * Picker from the jaredrummler colour picker library, not the project's own ColorPickerView used
 * by ColorPickerDialogBinding.
 */
public final ColorPickerView colorPicker;
/**
 * The left and right hex input fields share a type, so only the argument order decides which is
 * which.
 */
public final EditText leftHashCodeInput;
public final EditText rightHashCodeInput;
public final ImageView leftSampleImage;
public final ImageView rightSampleImage;
public final LinearLayout pickerLayout;
/**
 * List shown above the picker layout, filled from slot 1 by the subclass.
 */
public final RecyclerView gradientPaletteList;
public final View leftSample;
public final View rightSample;
public final Spinner gradientPositionSpinner;
public final TextView previewText;
/**
 * Arguments must arrive in the order the subclass reads them. Swapping two of the same type, such
 * as the two EditText or ImageView arguments, would still compile but wire the wrong view to each
 * field.
 */
protected ColorPickerCustomBindingBase(Object _bindingComponent, View _root, int _localFieldCount
    , com.jaredrummler.android.colorpicker.ColorPickerView colorPicker,
     android.widget.EditText leftHashCodeInput, android.widget.EditText rightHashCodeInput,
     android.widget.ImageView leftSampleImage, android.widget.ImageView rightSampleImage,
     android.widget.LinearLayout pickerLayout, android.widget.LinearLayout rightSampleLayout,
     androidx.recyclerview.widget.RecyclerView gradientPaletteList, android.view.View leftSample,
     android.view.View rightSample, android.widget.Spinner gradientPositionSpinner,
     android.widget.TextView previewText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.colorPicker = colorPicker;
    this.leftHashCodeInput = leftHashCodeInput;
    this.rightHashCodeInput = rightHashCodeInput;
    this.leftSampleImage = leftSampleImage;
    this.rightSampleImage = rightSampleImage;
    this.pickerLayout = pickerLayout;
    this.gradientPaletteList = gradientPaletteList;
    this.leftSample = leftSample;
    this.rightSample = rightSample;
    this.gradientPositionSpinner = gradientPositionSpinner;
    this.previewText = previewText;
}
}
