/*
 * Gathers the views of a liked-quotes screen into public final fields: a banner ad, several cards,
 * a floating add button, loading and load-more progress bars, the list itself, an empty-state
 * layout, retry texts and an included toolbar binding. A subclass resolves the views and passes
 * them to the protected constructor in a fixed order, which stores them. The toolbar field is
 * marked nullable, so callers should check it before use where a layout may lack the include.
 */
package com.lorrilio.imagestatus.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.jpardogo.android.googleprogressbar.library.GoogleProgressBar;

public abstract class LikedQuotesBaseBinding extends ViewDataBinding {
    // views
    @NonNull
    public final com.google.android.gms.ads.AdView adView;
    @NonNull
    public final androidx.cardview.widget.CardView cardBackToHome;
    @NonNull
    public final androidx.cardview.widget.CardView cardLoadMore;
    @NonNull
    public final androidx.cardview.widget.CardView cardAux;
    @NonNull
    public final androidx.cardview.widget.CardView cardTryAgain;
    @NonNull
    public final FloatingActionButton fabAdd;
    @NonNull
    public final android.widget.LinearLayout layoutTryAgain;
    @NonNull
    public final android.widget.LinearLayout layoutTryMore;
    @NonNull
    public final android.widget.LinearLayout llNoLikedQuotes;
    @NonNull
    public final GoogleProgressBar pbLoadMore;
    @NonNull
    public final GoogleProgressBar pbLoading;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView rvLikedQuotes;
    /**
     * Binding object for the included toolbar layout rather than a plain view.
     */
    @Nullable
    public final BaseToolbarBinding toolbar;
    @NonNull
    public final android.widget.TextView tvConnectionProb;
    @NonNull
    public final android.widget.TextView tvRetryMore;
    @NonNull
    public final android.widget.TextView tvTryMore;

    /**
     * Parameter order must match the subclass call exactly, since neighbouring parameters share
     * types and a swap would compile yet wire the wrong view. adZone and bannerContainer are
     * received but not kept in any field.
     */
    protected LikedQuotesBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.google.android.gms.ads.AdView adView
        , android.widget.LinearLayout adZone
        , android.widget.LinearLayout bannerContainer
        , androidx.cardview.widget.CardView cardBackToHome
        , androidx.cardview.widget.CardView cardLoadMore
        , androidx.cardview.widget.CardView cardAux
        , androidx.cardview.widget.CardView cardTryAgain
        , FloatingActionButton fabAdd
        , android.widget.LinearLayout layoutTryAgain
        , android.widget.LinearLayout layoutTryMore
        , android.widget.LinearLayout llNoLikedQuotes
        , GoogleProgressBar pbLoadMore
        , GoogleProgressBar pbLoading
        , androidx.recyclerview.widget.RecyclerView rvLikedQuotes
        , com.lorrilio.imagestatus.databinding.BaseToolbarBinding toolbar
        , android.widget.TextView tvConnectionProb
        , android.widget.TextView tvRetryMore
        , android.widget.TextView tvTryMore
    ) {
        // The superclass uses _localFieldCount to size its listener array for observed fields.
        super(_bindingComponent, _root, _localFieldCount);
        this.adView = adView;
        this.cardBackToHome = cardBackToHome;
        this.cardLoadMore = cardLoadMore;
        this.cardAux = cardAux;
        this.cardTryAgain = cardTryAgain;
        this.fabAdd = fabAdd;
        this.layoutTryAgain = layoutTryAgain;
        this.layoutTryMore = layoutTryMore;
        this.llNoLikedQuotes = llNoLikedQuotes;
        this.pbLoadMore = pbLoadMore;
        this.pbLoading = pbLoading;
        this.rvLikedQuotes = rvLikedQuotes;
        this.toolbar = toolbar;
        this.tvConnectionProb = tvConnectionProb;
        this.tvRetryMore = tvRetryMore;
        this.tvTryMore = tvTryMore;
    }
}
