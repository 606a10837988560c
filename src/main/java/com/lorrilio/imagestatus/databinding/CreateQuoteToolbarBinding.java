/*
 * Holds the quote editor's toolbar views. It keeps two groups of controls in separate
 * RelativeLayouts, normalToolbar and saveLayout, plus a progress bar and a title. The constructor
 * stores each of the eleven views, and several fields are renamed from their parameters.
 */
package com.lorrilio.imagestatus.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

public abstract class CreateQuoteToolbarBinding extends ViewDataBinding {

    public final ImageView backButton;
    public final ImageView closeButton;
    public final ImageView saveButton;
    public final ImageView premiumButton;
    public final ImageView backgroundImage;
    public final ImageView editButton;
    public final ProgressBar progressBar;
    public final RelativeLayout normalToolbar;
    public final RelativeLayout saveLayout;
    public final Toolbar toolbar;
    public final TextView titleText;

    /**
     * ibBack becomes backButton, ivAddWmClose becomes closeButton, ivAddWmDone becomes saveButton
     * and ivInAppOptions becomes premiumButton. ivSaveCreatedQuote becomes backgroundImage,
     * ivWatermark becomes editButton, pbShare becomes progressBar, rlNormalToolbar becomes
     * normalToolbar and rlWmToolbar becomes saveLayout.
     */
    protected CreateQuoteToolbarBinding(Object _bindingComponent, View _root, int _localFieldCount
            , ImageView ibBack
            , ImageView ivAddWmClose
            , ImageView ivAddWmDone
            , ImageView ivInAppOptions
            , ImageView ivSaveCreatedQuote
            , ImageView ivWatermark
            , ProgressBar pbShare
            , RelativeLayout rlNormalToolbar
            , RelativeLayout rlWmToolbar
            , Toolbar toolbar
            , TextView tvAppTitle
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.backButton = ibBack;
        this.closeButton = ivAddWmClose;
        this.saveButton = ivAddWmDone;
        this.premiumButton = ivInAppOptions;
        this.backgroundImage = ivSaveCreatedQuote;
        this.editButton = ivWatermark;
        this.progressBar = pbShare;
        this.normalToolbar = rlNormalToolbar;
        this.saveLayout = rlWmToolbar;
        this.toolbar = toolbar;
        this.titleText = tvAppTitle;
    }
}
