/*
 * Binds a liked-quotes screen whose layout includes a toolbar layout. Besides mapping 15 ID'd
 * views, it creates a child BaseToolbarBinding and keeps it in step. mapBindings fills an 18-slot
 * array: slot 0 is the outer LinearLayout, slot 1 is the RelativeLayout that hosts the include,
 * slot 2 is the toolbar binding, and slots 3 to 17 are the listed IDs. Each lifecycle call
 * forwards to the toolbar: invalidateAll invalidates it, executeBindings runs its pending
 * bindings, and hasPendingBindings reports true if either binding is dirty.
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

import com.google.android.gms.ads.AdView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.manchesterapps.picturequotesandstatus.R;

public class LikedQuotesBinding3 extends LikedQuotesBaseBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;

    private static final SparseIntArray sViewsWithIds;

    static {
        // The include is declared on slot 1's view: the layout tagged toolbar_main inside it is
        // bound as R.layout.toolbar_main, and its binding is stored in slot 2.
        sIncludes = new ViewDataBinding.IncludedLayouts(18);
        sIncludes.setIncludes(1, new String[] {"toolbar_main"}, new int[] {2}, new int[] {R.layout.toolbar_main});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rv_liked_quotes, 3);
        sViewsWithIds.put(R.id.ll_no_liked_quotes, 4);
        sViewsWithIds.put(R.id.cv_back_to_home, 5);
        sViewsWithIds.put(R.id.layout_try_again, 6);
        sViewsWithIds.put(R.id.tv_connection_prob, 7);
        sViewsWithIds.put(R.id.cv_try_again, 8);
        sViewsWithIds.put(R.id.cv_loading, 9);
        sViewsWithIds.put(R.id.fab, 10);
        sViewsWithIds.put(R.id.layout_try_more, 11);
        sViewsWithIds.put(R.id.tv_try_more, 12);
        sViewsWithIds.put(R.id.tv_retry_more, 13);
        sViewsWithIds.put(R.id.cv_load_more, 14);
        sViewsWithIds.put(R.id.adZone, 15);
        sViewsWithIds.put(R.id.banner_container, 16);
        sViewsWithIds.put(R.id.adView, 17);
    }

    private final LinearLayout mBoundView0;

    private final RelativeLayout mRootView;

    private long mDirtyFlags = -1L;

    public LikedQuotesBinding3(DataBindingComponent component, View view) {
        this(component, view, ViewDataBinding.mapBindings(component, view, 18, sIncludes, sViewsWithIds));
    }

    private LikedQuotesBinding3(DataBindingComponent component, View view, Object[] objects) {
        // Slot 2 holds a binding object rather than a view and is cast to BaseToolbarBinding; the
        // rest of the class reaches it as toolbar.
        super(component, view, 1, (AdView) objects[17], (LinearLayout) objects[15], (LinearLayout) objects[16], (CardView) objects[5], (CardView) objects[14], (CardView) objects[9], (CardView) objects[8], (FloatingActionButton) objects[10], (LinearLayout) objects[6], (LinearLayout) objects[11], (LinearLayout) objects[4], null, null, (RecyclerView) objects[3], (BaseToolbarBinding) objects[2], (TextView) objects[7], (TextView) objects[13], (TextView) objects[12]);

        mBoundView0 = (LinearLayout) objects[0];
        mBoundView0.setTag(null);

        mRootView = (RelativeLayout) objects[1];
        mRootView.setTag(null);

        // Registers the toolbar binding as contained in this one before setRootTag and
        // invalidateAll run.
        setContainedBinding(toolbar);

        setRootTag(view);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }

        // Runs the toolbar's pending bindings after clearing this binding's own flag, so one
        // rebind of the screen also refreshes the included toolbar.
        executeBindingsOn(toolbar);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
        }

        // Checked outside the lock, since this only asks the child binding.
        if (toolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Any nonzero value means pending; this class uses 2 where the single-layout bindings
            // use 1, and the toolbar is then invalidated too, so both bindings rebind on the next
            // pass.
            mDirtyFlags = 2L;
        }

        toolbar.invalidateAll();

        requestRebind();
    }
}
