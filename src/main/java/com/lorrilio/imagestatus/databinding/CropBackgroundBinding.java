/*
 * Holds direct references to the views of a crop-ratio picker layout so callers can reach each
 * view without looking it up. A concrete subclass finds the views in the inflated layout and
 * passes them to the protected constructor, which stores each one in a public final field. Nothing
 * here reads or changes the views.
 */
package com.lorrilio.imagestatus.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

public abstract class CropBackgroundBinding extends ViewDataBinding {
    public final ImageView ratio16to9Preview;
    public final ImageView ratio4to5Preview;
    public final ImageView ratio9to16Preview;
    public final ImageView cancelButton;
    public final ImageView ratioSquarePreview;
    public final FrameLayout closeButton;
    public final LinearLayout contentLayout;
    public final LinearLayout ratio16to9Button;
    public final LinearLayout ratio4to5Button;
    public final LinearLayout ratioSquareButton;
    public final LinearLayout ratio9to16Button;

    /**
     * Keeps each view exactly as the subclass found it. The first three arguments go straight to
     * ViewDataBinding, and the local field count of 0 that DialogCropBackgroundBinding passes
     * means no observable fields are tracked.
     */
    protected CropBackgroundBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                    ImageView ratio16to9Preview, ImageView ratio4to5Preview, ImageView ratio9to16Preview,
                                    ImageView cancelButton, ImageView ratioSquarePreview, FrameLayout closeButton,
                                    LinearLayout contentLayout, LinearLayout ratio16to9Button, LinearLayout ratio4to5Button,
                                    LinearLayout ratioSquareButton, LinearLayout ratio9to16Button) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ratio16to9Preview = ratio16to9Preview;
        this.ratio4to5Preview = ratio4to5Preview;
        this.ratio9to16Preview = ratio9to16Preview;
        this.cancelButton = cancelButton;
        this.ratioSquarePreview = ratioSquarePreview;
        this.closeButton = closeButton;
        this.contentLayout = contentLayout;
        this.ratio16to9Button = ratio16to9Button;
        this.ratio4to5Button = ratio4to5Button;
        this.ratioSquareButton = ratioSquareButton;
        this.ratio9to16Button = ratio9to16Button;
    }
}
