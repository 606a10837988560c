/*
 * Exposes the views of a list screen built around a swipe-to-refresh RecyclerView: three cards, a
 * floating action button, two linear layouts, two progress bars and four text views. A subclass
 * passes all fourteen views to the protected constructor. The constructor hands the binding
 * component, root and local field count to ViewDataBinding and then stores each view under its
 * parameter's name. The fields are final, so screens holding the binding can read them directly
 * and they never change for that instance.
 */
package com.lorrilio.imagestatus.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.jpardogo.android.googleprogressbar.library.GoogleProgressBar;

public abstract class FragmentStaredPremiumBinding2 extends ViewDataBinding {
    public final CardView cardOne;
    public final CardView cardTwo;
    public final CardView cardThree;
    public final FloatingActionButton fab;
    public final LinearLayout layoutOne;
    public final LinearLayout layoutTwo;
    public final GoogleProgressBar progressOne;
    public final GoogleProgressBar progressTwo;
    public final RecyclerView recyclerView;
    public final SwipeRefreshLayout swipeRefresh;
    public final TextView textOne;
    public final TextView textTwo;
    public final TextView textThree;
    public final TextView textFour;

    /**
     * Views of the same type, such as the three cards, two layouts, two progress bars and four
     * texts, are told apart only by position. A caller that swaps two of them still compiles but
     * fills the wrong fields.
     */
    protected FragmentStaredPremiumBinding2(Object _bindingComponent,
                                            View _root,
                                            int _localFieldCount,
                                            CardView cardOne,
                                            CardView cardTwo,
                                            CardView cardThree,
                                            FloatingActionButton fab,
                                            LinearLayout layoutOne,
                                            LinearLayout layoutTwo,
                                            GoogleProgressBar progressOne, GoogleProgressBar
                                                    progressTwo,
                                            RecyclerView recyclerView,
                                            SwipeRefreshLayout swipeRefresh,
                                            TextView textOne,
                                            TextView textTwo,
                                            TextView textThree,
                                            TextView textFour) {
        // _localFieldCount goes through unchanged; ViewDataBinding uses it to size the observable
        // fields it tracks.
        super(_bindingComponent, _root, _localFieldCount);
        this.cardOne = cardOne;
        this.cardTwo = cardTwo;
        this.cardThree = cardThree;
        this.fab = fab;
        this.layoutOne = layoutOne;
        this.layoutTwo = layoutTwo;
        this.progressOne = progressOne;
        this.progressTwo = progressTwo;
        this.recyclerView = recyclerView;
        this.swipeRefresh = swipeRefresh;
        this.textOne = textOne;
        this.textTwo = textTwo;
        this.textThree = textThree;
        this.textFour = textFour;
    }
}
