/*
 * Abstract base binding that passes the binding component, root and local field count to
 * ViewDataBinding and keeps an ImageView and three SeekBars as public final fields.
 */
package com.lorrilio.imagestatus.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import androidx.databinding.ViewDataBinding;

public abstract class SeekBarBaseBinding extends ViewDataBinding {

    public final ImageView imageView;
    public final SeekBar seekBarOne;
    public final SeekBar seekBarTwo;
    public final SeekBar seekBarThree;

    protected SeekBarBaseBinding(Object bindingComponent, View root, int localFieldCount
            , ImageView imageView
            , LinearLayout rootLayout
            , SeekBar seekBar1
            , SeekBar seekBar2
            , SeekBar seekBar3
    ) {
        super(bindingComponent, root, localFieldCount);
        this.imageView = imageView;
        // seekBar1 to seekBar3 go into seekBarOne to seekBarThree in that order; the rootLayout
        // parameter is not kept.
        this.seekBarOne = seekBar1;
        this.seekBarTwo = seekBar2;
        this.seekBarThree = seekBar3;
    }


}
