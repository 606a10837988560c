/*
 * Binds a list screen of fourteen id-mapped views under a RelativeLayout root: a swipe-refresh
 * layout, a RecyclerView, loading and load-more cards, retry layouts, a floating action button and
 * several labels. mapBindings fills a 15-slot array, and the private constructor casts the slots
 * into the ListScreenBaseBinding fields in that class's order. The flag methods track a pending
 * rebind, and since no variables are bound, executing bindings only clears the flag.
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

public class UsedImagesBinding2 extends ListScreenBaseBinding {
    // region Binding
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    private final RelativeLayout mRootLayout;
    private long mDirtyFlags = -1;

    // endregion
    static {
        // Slots 1 to 14 follow layout order, but the constructor reads them in a different order,
        // so any change here must be matched in the casts.
        sViewsWithIds.put(R.id.swipe_used, 1);
        sViewsWithIds.put(R.id.rv_used_premium, 2);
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

    public UsedImagesBinding2(final DataBindingComponent bindingComponent,
                              final View root) {
        // 15 slots: the root plus fourteen ids.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 15,
                sIncludes, sViewsWithIds));
    }

    private UsedImagesBinding2(final DataBindingComponent bindingComponent, final View root,
                               final Object[] bindings) {
        // Arguments follow the superclass order: the three cards (slots 9, 4, 8) first, then the
        // button, the layouts, both progress bars, the list, the refresh layout and four labels. A
        // slot given the wrong type fails its cast at construction.
        super(bindingComponent, root, 0
                , (CardView) bindings[9]
                , (CardView) bindings[4]
                , (CardView) bindings[8]
                , (FloatingActionButton) bindings[11]
                , (LinearLayout) bindings[6]
                , (LinearLayout) bindings[12]
                , (GoogleProgressBar) bindings[10]
                , (GoogleProgressBar) bindings[5]
                , (RecyclerView) bindings[2]
                , (SwipeRefreshLayout) bindings[1]
                , (TextView) bindings[7]
                , (TextView) bindings[3]
                , (TextView) bindings[14]
                , (TextView) bindings[13]);
        // The root is kept privately; its tag is cleared before setRootTag links the binding to
        // it.
        this.mRootLayout = (RelativeLayout) bindings[0];
        this.mRootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1;
        }
        requestRebind();
    }

}
