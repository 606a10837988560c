/*
 * Holds a preview image and three seek bars as public final fields. The binding component, root
 * view and local field count are forwarded to ViewDataBinding before the fields are assigned,
 * since the super call must come first.
 */
package com.lorrilio.imagestatus.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import androidx.databinding.ViewDataBinding;

public abstract class BaseSeekBarBinding extends ViewDataBinding {

    public final ImageView previewImage;
    public final SeekBar seekBarOne;
    public final SeekBar seekBarTwo;
    public final SeekBar seekBarThree;

    protected BaseSeekBarBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView previewImage, LinearLayout seekbarLayout, SeekBar seekBarOne, SeekBar seekBarTwo, SeekBar seekBarThree) {
        super(_bindingComponent, _root, _localFieldCount);
        this.previewImage = previewImage;
        this.seekBarOne = seekBarOne;
        this.seekBarTwo = seekBarTwo;
        this.seekBarThree = seekBarThree;
    }
}
