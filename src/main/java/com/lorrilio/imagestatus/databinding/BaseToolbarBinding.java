/*
 * Holds a toolbar's back button, Toolbar and title text as public final fields. SettingsBinding
 * casts its included toolbar binding to this type.
 */
package com.lorrilio.imagestatus.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

public abstract class BaseToolbarBinding extends ViewDataBinding {

    public final ImageView backButton;
    public final Toolbar toolbar;
    public final TextView titleText;

    protected BaseToolbarBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView imageviewBack, Toolbar toolbar, TextView titleText) {
        super(_bindingComponent, _root, _localFieldCount);
        // The field is named backButton, but its constructor argument is named imageviewBack.
        this.backButton = imageviewBack;
        this.toolbar = toolbar;
        this.titleText = titleText;
    }
}
