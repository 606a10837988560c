/*
 * Collects the views of a premium list screen as public final fields: back and change-view icons,
 * an app title, the list, loading and load-more progress bars, retry and try-more panels with
 * their texts, a floating button and three cards. A subclass passes them through the protected
 * constructor, which copies each argument into its field and does nothing else.
 */
package com.lorrilio.imagestatus.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.jpardogo.android.googleprogressbar.library.GoogleProgressBar;

public abstract class PremiumListBaseBinding extends ViewDataBinding {
    // views
    @NonNull
    public final androidx.cardview.widget.CardView cardBackToHome;
    @NonNull
    public final androidx.cardview.widget.CardView cardTryAgain;
    @NonNull
    public final androidx.cardview.widget.CardView cardAux;
    @NonNull
    public final FloatingActionButton fabAdd;
    @NonNull
    public final android.widget.ImageView ivBack;
    @NonNull
    public final android.widget.ImageView ivChangeView;
    @NonNull
    public final android.widget.LinearLayout layoutTryAgain;
    @NonNull
    public final android.widget.LinearLayout layoutTryMore;
    @NonNull
    public final GoogleProgressBar pbLoadMore;
    @NonNull
    public final GoogleProgressBar pbLoading;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView rvPremiumList;
    @NonNull
    public final android.widget.TextView tvAppTitle;
    @NonNull
    public final android.widget.TextView tvConnectionProb;
    @NonNull
    public final android.widget.TextView tvRetryMore;
    @NonNull
    public final android.widget.TextView tvTryMore;

    /**
     * Fifteen view parameters follow _localFieldCount; three are CardViews in a row and four are
     * TextViews in a row, so the subclass must keep the exact order or views land in the wrong
     * fields without a compile error.
     */
    protected PremiumListBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.cardview.widget.CardView cardBackToHome
        , androidx.cardview.widget.CardView cardTryAgain
        , androidx.cardview.widget.CardView cardAux
        , FloatingActionButton fabAdd
        , android.widget.ImageView ivBack
        , android.widget.ImageView ivChangeView
        , android.widget.LinearLayout layoutTryAgain
        , android.widget.LinearLayout layoutTryMore
        , GoogleProgressBar pbLoadMore
        , GoogleProgressBar pbLoading
        , androidx.recyclerview.widget.RecyclerView rvPremiumList
        , android.widget.TextView tvAppTitle
        , android.widget.TextView tvConnectionProb
        , android.widget.TextView tvRetryMore
        , android.widget.TextView tvTryMore
    ) {
        // _localFieldCount sizes the superclass's array of listeners for observed fields; the
        // subclass shown passes 0.
        super(_bindingComponent, _root, _localFieldCount);
        this.cardBackToHome = cardBackToHome;
        this.cardTryAgain = cardTryAgain;
        this.cardAux = cardAux;
        this.fabAdd = fabAdd;
        this.ivBack = ivBack;
        this.ivChangeView = ivChangeView;
        this.layoutTryAgain = layoutTryAgain;
        this.layoutTryMore = layoutTryMore;
        this.pbLoadMore = pbLoadMore;
        this.pbLoading = pbLoading;
        this.rvPremiumList = rvPremiumList;
        this.tvAppTitle = tvAppTitle;
        this.tvConnectionProb = tvConnectionProb;
        this.tvRetryMore = tvRetryMore;
        this.tvTryMore = tvTryMore;
    }
}
