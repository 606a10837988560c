/*
 * Holds the quote of the day screen's views: a toolbar, the quote image with a loading bar and
 * retry icon, an ad banner area, a like control and a bottom row of actions. The constructor
 * stores each view in a final public field. Some fields are renamed, so reloadLayout, for example,
 * holds the view passed as ivRetry.
 */
package com.lorrilio.imagestatus.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import com.google.android.gms.ads.AdView;
import com.like.LikeButton;

public abstract class ActivityQuoteOfDayBinding extends ViewDataBinding {

    public final AdView admobBanner;

    public final LinearLayout adZone;

    public final LinearLayout bannerContainer;

    public final LikeButton likeButton;

    public final ImageView imgBack;

    public final ImageView imgQuote;

    public final ImageView imgFavorite;

    public final ImageView reloadLayout;

    public final ImageView imgSave;

    public final ImageView imgShare;

    public final LinearLayout actionLayout;

    public final LinearLayout likeQuoteLayout;

    public final ProgressBar loadingProgress;

    public final Toolbar toolbar;

    /**
     * Fourteen views are taken in this order and each is stored once. Among the renamed ones,
     * ivImage becomes imgQuote, ivLike becomes imgFavorite and layoutBottom becomes actionLayout.
     */
    protected ActivityQuoteOfDayBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                        AdView adView, LinearLayout adZone, LinearLayout bannerContainer,
                                        LikeButton btnDpLike, ImageView ivBack, ImageView ivImage,
                                        ImageView ivLike, ImageView ivRetry, ImageView ivSave,
                                        ImageView ivShare, LinearLayout layoutBottom, LinearLayout llLikeQuote,
                                        ProgressBar pbLoading, Toolbar toolbar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.admobBanner = adView;
        this.adZone = adZone;
        this.bannerContainer = bannerContainer;
        this.likeButton = btnDpLike;
        this.imgBack = ivBack;
        this.imgQuote = ivImage;
        this.imgFavorite = ivLike;
        this.reloadLayout = ivRetry;
        this.imgSave = ivSave;
        this.imgShare = ivShare;
        this.actionLayout = layoutBottom;
        this.likeQuoteLayout = llLikeQuote;
        this.loadingProgress = pbLoading;
        this.toolbar = toolbar;
    }
}
