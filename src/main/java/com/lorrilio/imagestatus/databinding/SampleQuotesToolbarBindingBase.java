/*
 * Keeps final references to the back icon, category spinner and Toolbar of the sample quotes
 * toolbar, each assigned once in the constructor.
 */
package com.lorrilio.imagestatus.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.Spinner;

import androidx.appcompat.widget.Toolbar;

public abstract class SampleQuotesToolbarBindingBase extends androidx.databinding.ViewDataBinding {
public final ImageView backButton;
public final Spinner categorySpinner;
public final Toolbar toolbar;
/**
 * Parameter names differ from field names: imageBack is stored in backButton and
 * sampleCategorySpinner in categorySpinner.
 */
protected SampleQuotesToolbarBindingBase(Object _bindingComponent, View _root, int _localFieldCount
    , android.widget.ImageView imageBack, android.widget.Spinner sampleCategorySpinner,
    androidx.appcompat.widget.Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backButton = imageBack;
    this.categorySpinner = sampleCategorySpinner;
    this.toolbar = toolbar;
}
}
