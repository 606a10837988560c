/*
 * Holds the three views of a quote list item as public final fields: the root card, its image and
 * its inner layout. They are filled from the subclass's protected constructor call.
 */
package com.lorrilio.imagestatus.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class QuotesItemBaseBinding extends ViewDataBinding {
    public final androidx.cardview.widget.CardView rootCard;
    public final ImageView quotesImage;
    public final ConstraintLayout quotesList;

    protected QuotesItemBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
            , androidx.cardview.widget.CardView rootCard
            , ImageView ivQuotesList
            , ConstraintLayout rlQuotesList
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootCard = rootCard;
        // The ivQuotesList parameter is exposed as quotesImage, and rlQuotesList as quotesList.
        this.quotesImage = ivQuotesList;
        this.quotesList = rlQuotesList;
    }
}
