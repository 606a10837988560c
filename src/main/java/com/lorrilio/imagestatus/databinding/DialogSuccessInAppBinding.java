/*
 * Keeps the four views of an in-app success dialog in public final fields for direct use: an OK
 * card, a close image, the content layout and a message text.
 */
package com.lorrilio.imagestatus.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

public abstract class DialogSuccessInAppBinding extends ViewDataBinding {
    public final CardView okButton;
    public final ImageView closeButton;
    public final LinearLayout contentLayout;
    public final TextView messageText;

    /**
     * Stores the views a subclass has already found; it does not inflate the layout or look the
     * views up.
     */
    protected DialogSuccessInAppBinding(Object _bindingComponent, View _root, int _localFieldCount, CardView okButton,
                                        ImageView closeButton, LinearLayout contentLayout, TextView messageText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.okButton = okButton;
        this.closeButton = closeButton;
        this.contentLayout = contentLayout;
        this.messageText = messageText;
    }
}
