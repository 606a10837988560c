/*
 * Holds references to the views of a save dialog, kept in public final fields. Each size option
 * (1o5x, 2x, default) has a LinearLayout, an ImageView, a label TextView and a description
 * TextView. There are also two more LinearLayouts and a close View. A subclass passes the located
 * views to the protected constructor, which only stores them.
 */
package com.lorrilio.imagestatus.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class DialogSaveQuoteBinding extends ViewDataBinding {

    public final LinearLayout btnSave1o5x;
    public final LinearLayout btnSave2x;
    public final LinearLayout btnSaveDefault;
    public final LinearLayout btnSaveImage;
    public final LinearLayout btnShareImage;
    public final ImageView ivSave1o5x;
    public final ImageView ivSave2x;
    public final ImageView ivSaveDefault;
    /**
     * Typed as a plain View, so callers can use only View methods on it unless they cast.
     */
    public final View layoutCloseDialog;
    public final TextView tvSave1o5x;
    public final TextView tvSave2x;
    public final TextView tvSaveDefault;
    public final TextView tvSave2xDesc;
    public final TextView tvSave1o5xDesc;
    public final TextView tvSaveDefaultDesc;

    protected DialogSaveQuoteBinding(Object _bindingComponent, View _root, int _localFieldCount
            , LinearLayout btnSave1o5x
            , LinearLayout btnSave2x
            , LinearLayout btnSaveDefault
            , LinearLayout btnSaveImage
            , LinearLayout btnShareImage
            , ImageView ivSave1o5x
            , ImageView ivSave2x
            , ImageView ivSaveDefault
            , View layoutCloseDialog
            , TextView tvSave1o5x
            , TextView tvSave2x
            , TextView tvSaveDefault
            , TextView tvSaveExtraLarge
            , TextView tvSaveLarge
            , TextView tvSaveNormal
    ) {
        // Twelve of the fifteen view arguments are stored under their own names.
        super(_bindingComponent, _root, _localFieldCount);
        this.btnSave1o5x = btnSave1o5x;
        this.btnSave2x = btnSave2x;
        this.btnSaveDefault = btnSaveDefault;
        this.btnSaveImage = btnSaveImage;
        this.btnShareImage = btnShareImage;
        this.ivSave1o5x = ivSave1o5x;
        this.ivSave2x = ivSave2x;
        this.ivSaveDefault = ivSaveDefault;
        this.layoutCloseDialog = layoutCloseDialog;
        this.tvSave1o5x = tvSave1o5x;
        this.tvSave2x = tvSave2x;
        this.tvSaveDefault = tvSaveDefault;
        // The last three arguments go to the description fields in this order: tvSaveExtraLarge to
        // tvSave2xDesc, tvSaveLarge to tvSave1o5xDesc and tvSaveNormal to tvSaveDefaultDesc. A
        // subclass must pass them in that order.
        this.tvSave2xDesc = tvSaveExtraLarge;
        this.tvSave1o5xDesc = tvSaveLarge;
        this.tvSaveDefaultDesc = tvSaveNormal;
    }
}
