/*
 * Holds a confirmation dialog's views: a title, a message, confirm and cancel cards with their
 * labels, and a close icon inside a container card on a frame root. The constructor only stores
 * references.
 */
package com.lorrilio.imagestatus.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

public abstract class ConfirmDialogBaseBinding extends ViewDataBinding {

    public final CardView btnCancel;

    public final CardView btnConfirm;

    public final ImageView btnClose;

    public final FrameLayout rootLayout;

    public final CardView dialogContainer;

    public final TextView messageText;

    public final TextView cancelText;

    public final TextView titleText;

    public final TextView confirmText;

    /**
     * Yes and no become confirm and cancel: btnYes and tvYes become btnConfirm and confirmText,
     * and btnNo and tvNo become btnCancel and cancelText. tvAlert becomes messageText.
     */
    protected ConfirmDialogBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                       CardView btnNo, CardView btnYes, ImageView ivClose,
                                       FrameLayout rootLayout, CardView layoutMain, TextView tvAlert,
                                       TextView tvNo, TextView tvTitle, TextView tvYes) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnCancel = btnNo;
        this.btnConfirm = btnYes;
        this.btnClose = ivClose;
        this.rootLayout = rootLayout;
        this.dialogContainer = layoutMain;
        this.messageText = tvAlert;
        this.cancelText = tvNo;
        this.titleText = tvTitle;
        this.confirmText = tvYes;
    }
}
