/*
 * Holds the font adjust panel's seven icon buttons and its seek bar under readable public names. A
 * subclass looks the views up and passes them in. The constructor only stores the references, so
 * each field stays fixed for the life of the binding.
 */
package com.lorrilio.imagestatus.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;

import androidx.databinding.ViewDataBinding;

public abstract class AbstractFontAdjustBinding extends ViewDataBinding {

    public final ImageView alignCenterButton;

    public final ImageView decreaseSizeButton;

    public final ImageView increaseSizeButton;

    public final ImageView decreaseWidthButton;

    public final ImageView increaseWidthButton;

    public final ImageView alignLeftButton;

    public final ImageView alignRightButton;

    public final SeekBar textSizeSeekBar;

    /**
     * Arguments are stored in the order given: center, size down, size up, width down, width up,
     * left and right. The seek bar comes last and becomes textSizeSeekBar.
     */
    protected AbstractFontAdjustBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                        ImageView ivCenterAlign, ImageView ivFontAdjustDecrease,
                                        ImageView ivFontAdjustIncrease, ImageView ivFontAdjustSectionDecrease,
                                        ImageView ivFontAdjustSectionIncrease, ImageView ivLeftAlign,
                                        ImageView ivRightAlign, SeekBar sbFrameRotation) {
        super(_bindingComponent, _root, _localFieldCount);
        this.alignCenterButton = ivCenterAlign;
        this.decreaseSizeButton = ivFontAdjustDecrease;
        this.increaseSizeButton = ivFontAdjustIncrease;
        this.decreaseWidthButton = ivFontAdjustSectionDecrease;
        this.increaseWidthButton = ivFontAdjustSectionIncrease;
        this.alignLeftButton = ivLeftAlign;
        this.alignRightButton = ivRightAlign;
        this.textSizeSeekBar = sbFrameRotation;
    }
}
