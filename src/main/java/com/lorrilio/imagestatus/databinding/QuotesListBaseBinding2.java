/*
 * Stores the views of one quote list item, an outer card, a frame, the quote image, two marker
 * icons and a ConstraintLayout, each in a public final field set once by the protected constructor
 * that a subclass calls with resolved views.
 */
package com.lorrilio.imagestatus.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class QuotesListBaseBinding2 extends ViewDataBinding {
    // views
    @NonNull
    public final androidx.cardview.widget.CardView cvQuote;
    @NonNull
    public final android.widget.FrameLayout flFrame;
    @NonNull
    public final android.widget.ImageView ivQuotesList;



    @NonNull
    public final android.widget.ImageView ivUsed;
    @NonNull
    public final android.widget.ImageView ivStar;
    @NonNull
    public final ConstraintLayout rlQuotesList;

    /**
     * The three ImageView parameters sit side by side, so their order decides which icon each
     * field receives.
     */
    protected QuotesListBaseBinding2(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.cardview.widget.CardView cvQuote
        , android.widget.FrameLayout flFrame
        , android.widget.ImageView ivQuotesList
        , android.widget.ImageView ivUsed
        , android.widget.ImageView ivStar
        , ConstraintLayout rlQuotesList
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cvQuote = cvQuote;
        this.flFrame = flFrame;
        this.ivQuotesList = ivQuotesList;
        this.ivUsed = ivUsed;
        this.ivStar = ivStar;
        this.rlQuotesList = rlQuotesList;
    }
}
