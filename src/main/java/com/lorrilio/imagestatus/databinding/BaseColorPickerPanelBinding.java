/*
 * Has the same color picker fields and constructor shape as BaseColorPickerBinding, as a separate
 * abstract type. The first three constructor arguments are forwarded to ViewDataBinding, and the
 * views are stored by position into public final fields.
 */
package com.lorrilio.imagestatus.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.lorrilio.imagestatus.colorPicker.ColorPickerView;
import com.lorrilio.imagestatus.colorPicker.HuePicker;
import com.lorrilio.imagestatus.colorPicker.OpacityPicker;
import com.google.android.material.tabs.TabLayout;

public abstract class BaseColorPickerPanelBinding extends ViewDataBinding {

    public final ColorPickerView colorPicker;
    public final HuePicker huePicker;
    public final View closeDialogView;
    public final OpacityPicker opacityBar;
    public final RecyclerView paletteList;
    public final TabLayout tabLayout;

    /**
     * closeDialogView is typed View, so any widget passed in that position is accepted. The
     * caller's cast from its slot array decides which view lands there.
     */
    protected BaseColorPickerPanelBinding(Object _bindingComponent, View _root, int _localFieldCount, ColorPickerView colorPicker
            , HuePicker huePicker, View closeDialogView, LinearLayout customLayout
            , OpacityPicker opacityBar, RecyclerView paletteList, TabLayout tabLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.colorPicker = colorPicker;
        this.huePicker = huePicker;
        this.closeDialogView = closeDialogView;
        this.opacityBar = opacityBar;
        this.paletteList = paletteList;
        this.tabLayout = tabLayout;
    }
}
