/*
 * Builds the liked-quotes binding from an inflated view tree with an included toolbar. mapBindings
 * fills an 18-slot array: two tagged layout roots at 0 and 1, the toolbar include at 2, and the
 * id-registered views from 3 to 17; the private constructor casts those slots into the base fields
 * and keeps the two roots privately. Afterwards the toolbar is made a contained binding, so
 * invalidation, pending checks and execution all pass on to it alongside this binding's own dirty
 * flag.
 */
package com.lorrilio.imagestatus.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.jpardogo.android.googleprogressbar.library.GoogleProgressBar;
import com.manchesterapps.picturequotesandstatus.R;

public class LikedQuotesBinding2 extends LikedQuotesBaseBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        // The include sits inside slot 1, the RelativeLayout, and its binding lands in slot 2.
        sIncludes = new ViewDataBinding.IncludedLayouts(18);
        sIncludes.setIncludes(1
                , new String[] {"toolbar_main"}
                , new int[] {2}
                , new int[] {R.layout.toolbar_main});
        sViewsWithIds = new SparseIntArray();
        // Ids are numbered from 3 because slots 0 to 2 are taken by the two roots and the include.
        sViewsWithIds.put(R.id.rv_liked_quotes, 3);
        sViewsWithIds.put(R.id.ll_no_liked_quotes, 4);
        sViewsWithIds.put(R.id.cv_back_to_home, 5);
        sViewsWithIds.put(R.id.layout_try_again, 6);
        sViewsWithIds.put(R.id.tv_connection_prob, 7);
        sViewsWithIds.put(R.id.cv_try_again, 8);
        sViewsWithIds.put(R.id.pb_loading, 9);
        sViewsWithIds.put(R.id.fab, 10);
        sViewsWithIds.put(R.id.layout_try_more, 11);
        sViewsWithIds.put(R.id.tv_try_more, 12);
        sViewsWithIds.put(R.id.tv_retry_more, 13);
        sViewsWithIds.put(R.id.pb_load_more, 14);
        sViewsWithIds.put(R.id.adZone, 15);
        sViewsWithIds.put(R.id.banner_container, 16);
        sViewsWithIds.put(R.id.adView, 17);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mRootLinear;
    @NonNull
    private final android.widget.RelativeLayout mRootRelative;

    private long mDirtyFlags = -1L;

    public LikedQuotesBinding2(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 18 equals 3 reserved slots plus the 15 ids registered above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    private LikedQuotesBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // cardLoadMore and cardAux receive null, as no id is registered for them here; the
        // remaining arguments follow the slots above, for example the AdView from slot 17 and the
        // toolbar from slot 2.
        super(bindingComponent, root, 1
                , (com.google.android.gms.ads.AdView) bindings[17]
                , (android.widget.LinearLayout) bindings[15]
                , (android.widget.LinearLayout) bindings[16]
                , (androidx.cardview.widget.CardView) bindings[5]
                , (androidx.cardview.widget.CardView) null
                , (androidx.cardview.widget.CardView) null
                , (androidx.cardview.widget.CardView) bindings[8]
                , (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[10]
                , (android.widget.LinearLayout) bindings[6]
                , (android.widget.LinearLayout) bindings[11]
                , (android.widget.LinearLayout) bindings[4]
                , (GoogleProgressBar) bindings[14]
                , (GoogleProgressBar) bindings[9]
                , (androidx.recyclerview.widget.RecyclerView) bindings[3]
                , (com.lorrilio.imagestatus.databinding.BaseToolbarBinding) bindings[2]
                , (android.widget.TextView) bindings[7]
                , (android.widget.TextView) bindings[13]
                , (android.widget.TextView) bindings[12]
        );
        this.mRootLinear = (android.widget.LinearLayout) bindings[0];
        this.mRootLinear.setTag(null);
        this.mRootRelative = (android.widget.RelativeLayout) bindings[1];
        this.mRootRelative.setTag(null);
        // Links the toolbar binding to this one so the toolbar's rebind requests are routed here.
        this.setContainedBinding(this.toolbar);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 2 flags a full invalidation; the toolbar is invalidated too so both bindings rebind
            // together.
            mDirtyFlags = 2;
        }
        this.toolbar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the toolbar also counts, so a caller waiting on this binding waits for
        // both.
        if (this.toolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // Runs the toolbar's pending bindings once this binding's own flag is cleared.
        ViewDataBinding.executeBindingsOn(this.toolbar);
    }


}
