/*
 * Holds the views shared by paged image-list screens: a swipe-refresh list, first-load and
 * load-more progress, retry layouts, an empty-list text and a floating button. The subclass maps
 * the layout and passes each view through the protected constructor, and the views are stored
 * unchanged as public final fields.
 */
package com.lorrilio.imagestatus.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.jpardogo.android.googleprogressbar.library.GoogleProgressBar;

public abstract class ListScreenBaseBinding extends ViewDataBinding {
    /**
     * May be null. UsedImagesBinding passes null here because its layout has no such card.
     */
    public final androidx.cardview.widget.CardView loadMoreCard;
    /**
     * May be null for the same reason as loadMoreCard, so callers shared across list screens must
     * check before use.
     */
    public final androidx.cardview.widget.CardView loadingCard;
    public final androidx.cardview.widget.CardView tryAgainCard;
    public final com.google.android.material.floatingactionbutton.FloatingActionButton fab;
    public final LinearLayout tryAgainLayout;
    public final LinearLayout tryMoreLayout;
    public final GoogleProgressBar loadMoreProgress;
    public final GoogleProgressBar loadingProgress;
    public final RecyclerView starredList;
    public final SwipeRefreshLayout refreshLayout;
    public final TextView connectionProblemText;
    public final TextView noImagesText;
    public final TextView retryMoreText;
    public final TextView tryMoreText;

    /**
     * Fourteen positional parameters, several of the same type: three CardViews, two
     * LinearLayouts, two progress bars and four TextViews. A reordered call compiles but swaps
     * views between fields; for example, retryMoreText and tryMoreText are adjacent.
     */
    protected ListScreenBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
            , androidx.cardview.widget.CardView loadMoreCard
            , androidx.cardview.widget.CardView loadingCard
            , androidx.cardview.widget.CardView tryAgainCard
            , com.google.android.material.floatingactionbutton.FloatingActionButton fab
            , LinearLayout tryAgainLayout
            , LinearLayout tryMoreLayout
            , GoogleProgressBar loadMoreProgress
            , GoogleProgressBar loadingProgress
            , RecyclerView starredList
            , SwipeRefreshLayout refreshLayout
            , TextView connectionProblemText
            , TextView noImagesText
            , TextView retryMoreText
            , TextView tryMoreText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.loadMoreCard = loadMoreCard;
        this.loadingCard = loadingCard;
        this.tryAgainCard = tryAgainCard;
        this.fab = fab;
        this.tryAgainLayout = tryAgainLayout;
        this.tryMoreLayout = tryMoreLayout;
        this.loadMoreProgress = loadMoreProgress;
        this.loadingProgress = loadingProgress;
        this.starredList = starredList;
        this.refreshLayout = refreshLayout;
        this.connectionProblemText = connectionProblemText;
        this.noImagesText = noImagesText;
        this.retryMoreText = retryMoreText;
        this.tryMoreText = tryMoreText;
    }
}
