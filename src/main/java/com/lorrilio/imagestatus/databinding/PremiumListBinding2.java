/*
 * Binds a premium list screen that holds a RecyclerView, loading and load-more cards with progress
 * bars, retry layouts, a floating button and header views. mapBindings gathers the root
 * RelativeLayout and 15 ID'd views into a 16-slot array; the constructor casts slots 1 to 15,
 * passes them to PremiumListBaseBinding and keeps only the root itself. With no data expressions,
 * the binding's state is a single dirty flag: invalidateAll sets it and schedules a rebind,
 * executeBindings clears it, and hasPendingBindings reads it.
 */
package com.lorrilio.imagestatus.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.jpardogo.android.googleprogressbar.library.GoogleProgressBar;
import com.manchesterapps.picturequotesandstatus.R;

public class PremiumListBinding2 extends PremiumListBaseBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    private static final SparseIntArray sViewsWithIds;

    static {
        // Slot n holds the view whose ID is put with n, so the slot numbers here and the indices
        // in the constructor's casts must change together.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rv_premium_list, 1);
        sViewsWithIds.put(R.id.cv_loading, 2);
        sViewsWithIds.put(R.id.pb_loading, 3);
        sViewsWithIds.put(R.id.layout_try_again, 4);
        sViewsWithIds.put(R.id.tv_connection_prob, 5);
        sViewsWithIds.put(R.id.cv_try_again, 6);
        sViewsWithIds.put(R.id.cv_load_more, 7);
        sViewsWithIds.put(R.id.pb_load_more, 8);
        sViewsWithIds.put(R.id.ib_back, 9);
        sViewsWithIds.put(R.id.tv_app_title, 10);
        sViewsWithIds.put(R.id.iv_change_view, 11);
        sViewsWithIds.put(R.id.fab, 12);
        sViewsWithIds.put(R.id.layout_try_more, 13);
        sViewsWithIds.put(R.id.tv_try_more, 14);
        sViewsWithIds.put(R.id.tv_retry_more, 15);
    }

    private final RelativeLayout mRootView;

    private long mDirtyFlags = -1L;

    public PremiumListBinding2(DataBindingComponent component, View view) {
        this(component, view, ViewDataBinding.mapBindings(component, view, 16, sIncludes, sViewsWithIds));
    }

    private PremiumListBinding2(DataBindingComponent component, View view, Object[] objects) {
        // The argument order is not the slot order: the first three cards are slots 7, 2 and 6,
        // and the two progress bars come as slot 8 then slot 3.
        super(component, view, 0, (CardView) objects[7], (CardView) objects[2], (CardView) objects[6], (FloatingActionButton) objects[12], (ImageView) objects[9], (ImageView) objects[11], (LinearLayout) objects[4], (LinearLayout) objects[13], (GoogleProgressBar) objects[8], (GoogleProgressBar) objects[3], (RecyclerView) objects[1], (TextView) objects[10], (TextView) objects[5], (TextView) objects[15], (TextView) objects[14]);

        mRootView = (RelativeLayout) objects[0];
        // Clears the root's layout tag once mapBindings has read it.
        mRootView.setTag(null);

        setRootTag(view);

        // Marks the new binding dirty and requests a rebind, so executeBindings runs on a later
        // pass.
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }

        requestRebind();
    }
}
