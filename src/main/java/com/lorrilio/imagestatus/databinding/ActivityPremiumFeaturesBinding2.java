/*
 * Exposes a premium-features screen's views as public final fields: seven cards, six image views,
 * a no-internet relative layout, a progress linear layout, a divider and four text views. A
 * subclass supplies every view by position to the protected constructor. The constructor first
 * passes the binding component, root and local field count to ViewDataBinding, then copies the
 * views into fields. The fields are final, so each binding instance stays tied to the views it was
 * built with for its whole life.
 */
package com.lorrilio.imagestatus.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import com.jpardogo.android.googleprogressbar.library.GoogleProgressBar;

public abstract class ActivityPremiumFeaturesBinding2 extends ViewDataBinding {
    public final CardView cardCombo;
    public final CardView cardPremiumImages;
    public final CardView cardRemoveAds;
    public final CardView cardRemoveWatermark;
    public final CardView layoutContactUs;
    public final CardView layoutFaq;
    public final CardView layoutPurchaseValidation;
    public final ImageView ivBack;
    public final ImageView ivComboStatus;
    public final ImageView ivPremiumImagesStatus;
    public final ImageView ivRemoveAdsStatus;
    public final ImageView ivRemoveWatermarkStatus;
    public final ImageView btnRetry;
    public final RelativeLayout layoutNoInternet;
    public final LinearLayout layoutProgress;
    public final View divider;
    public final TextView txtToolbarTitle;
    public final TextView txtAppVersion;
    public final TextView txtNoInternet;
    public final TextView layoutRestore;

    protected ActivityPremiumFeaturesBinding2(Object _bindingComponent,
                                              View _root,
                                              int _localFieldCount,
                                              CardView cardOne,
                                              CardView cardTwo,
                                              CardView cardThree,
                                              CardView cardFour,
                                              CardView cardFive,
                                              CardView cardSix,
                                              CardView cardSeven,
                                              ImageView imageOne,
                                              ImageView imageTwo,
                                              ImageView imageThree,
                                              ImageView imageFour,
                                              ImageView imageFive,
                                              ImageView imageSix,
                                              LinearLayout layoutEight,
                                              RelativeLayout layoutOne,
                                              LinearLayout layoutTwo,
                                              GoogleProgressBar linearProgress,
                                              View divider,
                                              Toolbar toolbar,
                                              TextView textOne,
                                              TextView textTwo,
                                              TextView textThree,
                                              TextView textFour) {
        // Java requires the superclass call before any field assignment; the binding component,
        // root view and local field count go through unchanged.
        super(_bindingComponent, _root, _localFieldCount);
        // All seven CardView parameters share one type, so swapping two at a call site still
        // compiles but puts the wrong card in each field. cardOne to cardSeven fill combo, premium
        // images, remove ads, remove watermark, contact us, FAQ and purchase validation in that
        // order.
        this.cardCombo = cardOne;
        this.cardPremiumImages = cardTwo;
        this.cardRemoveAds = cardThree;
        this.cardRemoveWatermark = cardFour;
        this.layoutContactUs = cardFive;
        this.layoutFaq = cardSix;
        this.layoutPurchaseValidation = cardSeven;
        // imageOne is the back button, imageTwo to imageFive are the four status icons, and
        // imageSix is the retry button. As with the cards, only position tells these same-typed
        // ImageViews apart.
        this.ivBack = imageOne;
        this.ivComboStatus = imageTwo;
        this.ivPremiumImagesStatus = imageThree;
        this.ivRemoveAdsStatus = imageFour;
        this.ivRemoveWatermarkStatus = imageFive;
        this.btnRetry = imageSix;
        // layoutOne is the RelativeLayout and layoutTwo the LinearLayout. Because the types
        // differ, swapping these two arguments fails to compile instead of silently mixing them
        // up.
        this.layoutNoInternet = layoutOne;
        this.layoutProgress = layoutTwo;
        this.divider = divider;
        // textOne to textThree become the toolbar title, app version and no-internet message.
        // layoutRestore is typed as a TextView and takes textFour.
        this.txtToolbarTitle = textOne;
        this.txtAppVersion = textTwo;
        this.txtNoInternet = textThree;
        this.layoutRestore = textFour;
    }
}
