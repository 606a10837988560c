/*
 * Abstract base binding for a list layout. It hands the binding component, root and local field
 * count to ViewDataBinding and keeps an AdView, two CardViews, a floating action button, a loading
 * row with its GoogleProgressBar, a RecyclerView and the included toolbar's binding as public
 * final fields. The ad zone and banner container parameters are taken but not stored.
 */
package com.lorrilio.imagestatus.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.jpardogo.android.googleprogressbar.library.GoogleProgressBar;

public abstract class QuotesListBaseBinding extends ViewDataBinding {

    public final AdView adView;
    public final CardView topCard;
    public final CardView bottomCard;
    public final FloatingActionButton floatingButton;
    public final LinearLayout loadingLayout;
    public final GoogleProgressBar progressBar;
    public final RecyclerView recyclerView;
    /**
     * Holds the include's own binding object, not a view, so the toolbar's views are reached
     * through that binding.
     */
    public final BaseToolbarBinding toolbarBinding;

    protected QuotesListBaseBinding(Object bindingComponent, View root, int localFieldCount
            , AdView adView
            , LinearLayout adZone
            , LinearLayout bannerContainer
            , CardView topCard
            , CardView bottomCard
            , FloatingActionButton floatingButton
            , LinearLayout loadingLayout
            , GoogleProgressBar progressBar
            , RecyclerView recyclerView
            , BaseToolbarBinding toolbarBinding
    ) {
        super(bindingComponent, root, localFieldCount);
        this.adView = adView;
        this.topCard = topCard;
        this.bottomCard = bottomCard;
        this.floatingButton = floatingButton;
        this.loadingLayout = loadingLayout;
        this.progressBar = progressBar;
        this.recyclerView = recyclerView;
        this.toolbarBinding = toolbarBinding;
    }

}
