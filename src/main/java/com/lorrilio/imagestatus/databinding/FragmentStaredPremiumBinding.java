/*
 * Binds the starred premium screen in a single class. It locates the root and fourteen views with
 * ids, stores the fourteen in public final fields and keeps the root RelativeLayout privately.
 * Construction runs from the public constructor through mapBindings to the private constructor,
 * which casts each slot. That constructor delegates to the protected one, which assigns the
 * fields. Afterwards the root tag is set and invalidateAll schedules a rebind that only clears the
 * dirty flag.
 */
package com.lorrilio.imagestatus.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.jpardogo.android.googleprogressbar.library.GoogleProgressBar;
import com.manchesterapps.picturequotesandstatus.R;

public class FragmentStaredPremiumBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Slots run from 1 to 14. For example, R.id.fab maps to 11, so bindings[11] is cast to
        // FloatingActionButton and stored in fab.
        sViewsWithIds.put(R.id.swipe_starred, 1);
        sViewsWithIds.put(R.id.rv_stared_premium, 2);
        sViewsWithIds.put(R.id.tv_no_images, 3);
        sViewsWithIds.put(R.id.cv_loading, 4);
        sViewsWithIds.put(R.id.pb_loading, 5);
        sViewsWithIds.put(R.id.layout_try_again, 6);
        sViewsWithIds.put(R.id.tv_connection_prob, 7);
        sViewsWithIds.put(R.id.cv_try_again, 8);
        sViewsWithIds.put(R.id.cv_load_more, 9);
        sViewsWithIds.put(R.id.pb_load_more, 10);
        sViewsWithIds.put(R.id.fab, 11);
        sViewsWithIds.put(R.id.layout_try_more, 12);
        sViewsWithIds.put(R.id.tv_try_more, 13);
        sViewsWithIds.put(R.id.tv_retry_more, 14);
    }

    public final CardView loadMoreCard;
    public final CardView loadingCard;
    public final CardView tryAgainCard;
    public final FloatingActionButton fab;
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
     * Not final and not exposed; it is set once in the private constructor, after the public
     * fields have been assigned.
     */
    private RelativeLayout rootLayout;

    /**
     * -1 sets every bit, so the binding already reports pending work before invalidateAll is
     * called.
     */
    private long dirtyFlags = -1;


    public FragmentStaredPremiumBinding(DataBindingComponent bindingComponent, View root) {
        // The array has fifteen slots: index 0 holds the root and indices 1 to 14 hold the ids
        // above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }

    private FragmentStaredPremiumBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Delegates with this(...) so the protected constructor assigns the fields. Arguments
        // follow that constructor's order, not slot order, so bindings[9] comes first as
        // loadMoreCard. Any cast that does not match the real widget type throws
        // ClassCastException here.
        this(bindingComponent, root, 0
                , (androidx.cardview.widget.CardView) bindings[9]
                , (androidx.cardview.widget.CardView) bindings[4]
                , (androidx.cardview.widget.CardView) bindings[8]
                , (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[11]
                , (android.widget.LinearLayout) bindings[6]
                , (android.widget.LinearLayout) bindings[12]
                , (com.jpardogo.android.googleprogressbar.library.GoogleProgressBar) bindings[10]
                , (com.jpardogo.android.googleprogressbar.library.GoogleProgressBar) bindings[5]
                , (androidx.recyclerview.widget.RecyclerView) bindings[2]
                , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[1]
                , (android.widget.TextView) bindings[7]
                , (android.widget.TextView) bindings[3]
                , (android.widget.TextView) bindings[14]
                , (android.widget.TextView) bindings[13]
        );
        // The root view from slot 0 is cast to RelativeLayout. Its tag is cleared, and then
        // setRootTag records this binding on it.
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Only stores the given views. A subclass can call it with views it found itself, just as the
     * private constructor does with the mapped slots.
     */
    protected FragmentStaredPremiumBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                           CardView loadMoreCard, CardView loadingCard, CardView tryAgainCard,
                                           FloatingActionButton fab, LinearLayout tryAgainLayout, LinearLayout tryMoreLayout,
                                           GoogleProgressBar loadMoreProgress, GoogleProgressBar loadingProgress,
                                           RecyclerView starredList, SwipeRefreshLayout refreshLayout,
                                           TextView connectionProblemText, TextView noImagesText,
                                           TextView retryMoreText, TextView tryMoreText) {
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

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets one dirty bit and asks for a rebind, which later runs executeBindings.
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Read under the same lock that invalidateAll and executeBindings use, so this check
            // sees their latest write to the long.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // No variables or expressions exist here, so nothing is written to the views; clearing
            // the flag ends the pending state.
            this.dirtyFlags = 0;
        }
    }
}
