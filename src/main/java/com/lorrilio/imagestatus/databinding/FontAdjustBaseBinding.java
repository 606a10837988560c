/*
 * Holds the controls of a text adjustment panel in public final fields, filled by the protected
 * constructor. These are seven image buttons, a SeekBar, a LinearLayout and a divider View.
 */
package com.lorrilio.imagestatus.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import androidx.databinding.ViewDataBinding;

public abstract class FontAdjustBaseBinding extends ViewDataBinding {

    public final ImageView alignCenterButton;
    public final ImageView decreaseFontSizeButton;
    public final ImageView increaseFontSizeButton;
    public final ImageView alignStartButton;
    public final ImageView decreaseLetterSpacingButton;
    public final ImageView increaseLetterSpacingButton;
    public final ImageView alignEndButton;
    public final LinearLayout letterSpacingLabel;
    public final SeekBar rotationSeekBar;
    /**
     * Typed as a plain View, so only View methods such as setVisibility apply unless the caller
     * casts.
     */
    public final View letterSpacingDivider;

    /**
     * Each argument goes to a field with a different name. For example, ivLeftAlign goes to
     * alignStartButton, ivRightAlign to alignEndButton, sbFrameRotation to rotationSeekBar and
     * layoutLetterSpacing to letterSpacingLabel, so a subclass must pass the views in parameter
     * order.
     */
    protected FontAdjustBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
            , ImageView ivCenterAlign
            , ImageView ivDecreaseFont
            , ImageView ivIncreaseFont
            , ImageView ivLeftAlign
            , ImageView ivLetterDecrease
            , ImageView ivLetterIncrease
            , ImageView ivRightAlign
            , LinearLayout layoutLetterSpacing
            , SeekBar sbFrameRotation
            , View separator
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.alignCenterButton = ivCenterAlign;
        this.decreaseFontSizeButton = ivDecreaseFont;
        this.increaseFontSizeButton = ivIncreaseFont;
        this.alignStartButton = ivLeftAlign;
        this.decreaseLetterSpacingButton = ivLetterDecrease;
        this.increaseLetterSpacingButton = ivLetterIncrease;
        this.alignEndButton = ivRightAlign;
        this.letterSpacingLabel = layoutLetterSpacing;
        this.rotationSeekBar = sbFrameRotation;
        this.letterSpacingDivider = separator;
    }
}
