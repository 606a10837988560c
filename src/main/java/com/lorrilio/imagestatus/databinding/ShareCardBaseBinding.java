/*
 * Holds the views of a dialog card with yes and no buttons, a close icon, an alert card and
 * message texts in public final fields filled by the protected constructor. It matches
 * AlertDialogBaseBinding field for field, but its constructor takes tvTitle before tvNo rather
 * than after it, so a subclass must follow this order.
 */
package com.lorrilio.imagestatus.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ShareCardBaseBinding extends ViewDataBinding {
    // views
    @NonNull
    public final androidx.cardview.widget.CardView cardNo;
    @NonNull
    public final androidx.cardview.widget.CardView cardYes;
    @NonNull
    public final android.widget.ImageView ivClose;
    @NonNull
    public final android.widget.FrameLayout layoutMain;
    @NonNull
    public final androidx.cardview.widget.CardView cardAlert;
    @NonNull
    public final android.widget.TextView tvAlert;
    @NonNull
    public final android.widget.TextView tvNo;
    @NonNull
    public final android.widget.TextView tvYes;

    // tvTitle is accepted but not stored
    protected ShareCardBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.cardview.widget.CardView cardNo
        , androidx.cardview.widget.CardView cardYes
        , android.widget.ImageView ivClose
        , android.widget.FrameLayout layoutMain
        , androidx.cardview.widget.CardView cardAlert
        , android.widget.TextView tvAlert
        , android.widget.TextView tvTitle
        , android.widget.TextView tvNo
        , android.widget.TextView tvYes
    ) {
        // The superclass sizes its observed-field listener array from _localFieldCount.
        super(_bindingComponent, _root, _localFieldCount);
        this.cardNo = cardNo;
        this.cardYes = cardYes;
        this.ivClose = ivClose;
        this.layoutMain = layoutMain;
        this.cardAlert = cardAlert;
        this.tvAlert = tvAlert;
        this.tvNo = tvNo;
        this.tvYes = tvYes;
    }
}
