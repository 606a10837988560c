/*
 * Binds the loading variant of the premium-category screen to HomeBindingBase: the same list,
 * retry panel, floating button and progress bar as PremiumCategoryBinding plus a loading card. The
 * view tree is scanned once in the constructor; afterwards only mDirtyFlags changes, set by
 * invalidateAll, read by hasPendingBindings and reset by executeBindings, each under the instance
 * lock.
 */
package com.lorrilio.imagestatus.databinding;

import android.util.SparseIntArray;
import android.view.View;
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

public class PremiumCategoryLoadingBinding extends HomeBindingBase  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.rv_premium_category, 1);
        sViewsWithIds.put(R.id.layout_try_again, 2);
        sViewsWithIds.put(R.id.tv_connection_prob, 3);
        sViewsWithIds.put(R.id.cv_try_again, 4);
        sViewsWithIds.put(R.id.fab, 5);
        // cv_loading at slot 6 pushes pb_loading to 7, so this layout needs eight slots where the
        // other variant needs seven.
        sViewsWithIds.put(R.id.cv_loading, 6);
        sViewsWithIds.put(R.id.pb_loading, 7);
    }
    // views
    @NonNull
    private final RelativeLayout mRoot;

    private long mDirtyFlags = -1L;

    public PremiumCategoryLoadingBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private PremiumCategoryLoadingBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The loading card fills the first CardView argument; every other argument takes the same
        // view as in PremiumCategoryBinding, except that pb_loading comes from slot 7 instead of
        // 6.
        super(bindingComponent, root, 0
                , (CardView) bindings[6]
                , (CardView) bindings[4]
                , (FloatingActionButton) bindings[5]
                , (LinearLayout) bindings[2]
                , (GoogleProgressBar) bindings[7]
                , (RecyclerView) bindings[1]
                , (TextView) bindings[3]
        );
        this.mRoot = (RelativeLayout) bindings[0];
        this.mRoot.setTag(null);
        setRootTag(root);
        // Marks everything dirty so the first frame after construction runs executeBindings.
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
