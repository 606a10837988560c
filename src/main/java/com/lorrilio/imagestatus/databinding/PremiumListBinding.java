/*
 * Turns an inflated premium list layout into a PremiumListBaseBinding. mapBindings returns a
 * 14-slot array, with the root at 0 and the thirteen registered ids at 1 to 13; the private
 * constructor casts those into the base fields, clears the root's tag, attaches the binding to the
 * root and invalidates. The only later state is mDirtyFlags, which invalidateAll sets,
 * hasPendingBindings checks and executeBindings resets.
 */
package com.lorrilio.imagestatus.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.jpardogo.android.googleprogressbar.library.GoogleProgressBar;
import com.manchesterapps.picturequotesandstatus.R;

public class PremiumListBinding extends PremiumListBaseBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.rv_premium_list, 1);
        sViewsWithIds.put(R.id.pb_loading, 2);
        sViewsWithIds.put(R.id.layout_try_again, 3);
        sViewsWithIds.put(R.id.tv_connection_prob, 4);
        sViewsWithIds.put(R.id.cv_try_again, 5);
        sViewsWithIds.put(R.id.pb_load_more, 6);
        // ib_back lands in slot 7, which the constructor passes as the ivBack ImageView.
        sViewsWithIds.put(R.id.ib_back, 7);
        sViewsWithIds.put(R.id.tv_app_title, 8);
        sViewsWithIds.put(R.id.iv_change_view, 9);
        sViewsWithIds.put(R.id.fab, 10);
        sViewsWithIds.put(R.id.layout_try_more, 11);
        sViewsWithIds.put(R.id.tv_try_more, 12);
        sViewsWithIds.put(R.id.tv_retry_more, 13);
    }
    // views
    @NonNull
    private final RelativeLayout mRoot;

    private long mDirtyFlags = -1L;

    public PremiumListBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 14 slots: one for the root plus thirteen ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private PremiumListBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // cardBackToHome and cardTryAgain are passed null for this layout; as a worked example,
        // slot 8, tv_app_title, becomes tvAppTitle.
        super(bindingComponent, root, 0
                , (CardView) null
                , (CardView) null
                , (CardView) bindings[5]
                , (FloatingActionButton) bindings[10]
                , (ImageView) bindings[7]
                , (ImageView) bindings[9]
                , (LinearLayout) bindings[3]
                , (LinearLayout) bindings[11]
                , (GoogleProgressBar) bindings[6]
                , (GoogleProgressBar) bindings[2]
                , (RecyclerView) bindings[1]
                , (TextView) bindings[8]
                , (TextView) bindings[4]
                , (TextView) bindings[13]
                , (TextView) bindings[12]
        );
        this.mRoot = (RelativeLayout) bindings[0];
        this.mRoot.setTag(null);
        setRootTag(root);
        // Leaves the binding dirty so a rebind is queued as soon as it exists.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }


}
