/*
 * Holds a final anchor view and SeekBar, each assigned once from the constructor.
 */
package com.lorrilio.imagestatus.databinding;

import android.view.View;
import android.widget.SeekBar;

public abstract class SeekBarBindingBase extends androidx.databinding.ViewDataBinding {
public final View anchorView;
public final SeekBar seekBar;
/**
 * anchorView is typed as a plain View, so any view type may be passed.
 */
protected SeekBarBindingBase(Object _bindingComponent, View _root, int _localFieldCount
    , android.view.View anchorView, android.widget.SeekBar seekBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.anchorView = anchorView;
    this.seekBar = seekBar;
}
}
