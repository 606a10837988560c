package com.lorrilio.imagestatus.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;

import com.like.LikeButton;

/**
 * Typed handles for one row of the liked quotes list.
 */
public abstract class RowLikedQuotesBinding extends ViewDataBinding {
    public final LikeButton likeButton;
    public final ImageView quoteImage;
    public final ImageView likeImage;
    public final ImageView retryButton;
    public final ImageView saveImage;
    public final ImageView shareButton;
    public final LinearLayout actionsLayout;
    public final LinearLayout likeQuoteLayout;
    public final ProgressBar loadingView;
    public final RelativeLayout rootLayout;

    /**
     * Stored by position. The five ImageViews are adjacent and can be misordered without a compile
     * error. rootLayout is passed in like any other handle.
     */
    protected RowLikedQuotesBinding(Object _bindingComponent, View _root, int _localFieldCount
            , LikeButton likeButton
            , ImageView quoteImage
            , ImageView likeImage
            , ImageView retryButton
            , ImageView saveImage
            , ImageView shareButton
            , LinearLayout actionsLayout
            , LinearLayout likeQuoteLayout
            , ProgressBar loadingView
            , RelativeLayout rootLayout
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.likeButton = likeButton;
        this.quoteImage = quoteImage;
        this.likeImage = likeImage;
        this.retryButton = retryButton;
        this.saveImage = saveImage;
        this.shareButton = shareButton;
        this.actionsLayout = actionsLayout;
        this.likeQuoteLayout = likeQuoteLayout;
        this.loadingView = loadingView;
        this.rootLayout = rootLayout;
    }
}
