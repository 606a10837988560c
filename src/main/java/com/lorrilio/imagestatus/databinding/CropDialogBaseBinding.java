/*
 * Keeps references to the views of a crop dialog in public final fields so callers can use them
 * directly. A subclass supplies the views through the protected constructor, and this type only
 * stores them.
 */
package com.lorrilio.imagestatus.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

public abstract class CropDialogBaseBinding extends ViewDataBinding {

    public final ImageView ivRatio45;
    public final ImageView ivPreview;
    public final ImageView btnCancel;
    public final ImageView ivFree;
    public final ImageView ivRatio11;
    public final FrameLayout btnDismiss;
    public final LinearLayout btnNoop;
    public final LinearLayout btnFree;
    public final LinearLayout btnRatio45;
    public final LinearLayout btnRatio11;
    public final LinearLayout btnRatio916;

    /**
     * Each argument is stored under the field name, not the parameter name: iv916 lands in
     * ivPreview, mainLayout in btnDismiss and layoutMain in btnNoop. Callers must therefore use
     * the field names.
     */
    protected CropDialogBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
            , ImageView iv45
            , ImageView iv916
            , ImageView ivCloseDialog
            , ImageView ivCustomise
            , ImageView ivSquare
            , FrameLayout mainLayout
            , LinearLayout layoutMain
            , LinearLayout llCustomCrop
            , LinearLayout llInstaCrop
            , LinearLayout llSquareCrop
            , LinearLayout llWaCrop
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivRatio45 = iv45;
        this.ivPreview = iv916;
        this.btnCancel = ivCloseDialog;
        this.ivFree = ivCustomise;
        this.ivRatio11 = ivSquare;
        this.btnDismiss = mainLayout;
        this.btnNoop = layoutMain;
        this.btnFree = llCustomCrop;
        this.btnRatio45 = llInstaCrop;
        this.btnRatio11 = llSquareCrop;
        this.btnRatio916 = llWaCrop;
    }
}
