/*
 * Binds the used-images list screen to ListScreenBaseBinding. Its layout lacks the load-more and
 * first-load cards, so it passes null for both and maps only thirteen slots. The root is kept
 * locally, and the remaining views go to the base class. The overrides share dirtyFlags under the
 * object's lock, and a rebind only clears it, since no expressions are bound.
 */
package com.lorrilio.imagestatus.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.manchesterapps.picturequotesandstatus.R;

public class UsedImagesBinding extends ListScreenBaseBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Twelve ids take slots 1 to 12 after the root, hence 13. Slots differ from
     * StarredImagesBinding for the same ids; for example, pb_loading is 4 here but 5 there.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.swipe_used, 1);
        sViewsWithIds.put(R.id.rv_used_premium, 2);
        sViewsWithIds.put(R.id.tv_no_images, 3);
        sViewsWithIds.put(R.id.pb_loading, 4);
        sViewsWithIds.put(R.id.layout_try_again, 5);
        sViewsWithIds.put(R.id.tv_connection_prob, 6);
        sViewsWithIds.put(R.id.cv_try_again, 7);
        sViewsWithIds.put(R.id.pb_load_more, 8);
        sViewsWithIds.put(R.id.fab, 9);
        sViewsWithIds.put(R.id.layout_try_more, 10);
        sViewsWithIds.put(R.id.tv_try_more, 11);
        sViewsWithIds.put(R.id.tv_retry_more, 12);
    }

    /**
     * The root in slot 0, which the base constructor does not accept.
     */
    private final RelativeLayout rootLayout;

    /**
     * Every bit set until invalidateAll writes 0x1.
     */
    private long dirtyFlags = -1;


    public UsedImagesBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }

    /**
     * Slots go in base-parameter order: 7, 9, 5, 10, 8, 4, 2, 1, 6, 3, 12, 11. The two leading
     * nulls leave loadMoreCard and loadingCard null for any code that reads them.
     */
    private UsedImagesBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // this layout has no load-more or loading card
        super(bindingComponent, root, 0
                , null
                , null
                , (androidx.cardview.widget.CardView) bindings[7]
                , (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[9]
                , (android.widget.LinearLayout) bindings[5]
                , (android.widget.LinearLayout) bindings[10]
                , (com.jpardogo.android.googleprogressbar.library.GoogleProgressBar) bindings[8]
                , (com.jpardogo.android.googleprogressbar.library.GoogleProgressBar) bindings[4]
                , (androidx.recyclerview.widget.RecyclerView) bindings[2]
                , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[1]
                , (android.widget.TextView) bindings[6]
                , (android.widget.TextView) bindings[3]
                , (android.widget.TextView) bindings[12]
                , (android.widget.TextView) bindings[11]
        );
        this.rootLayout = (RelativeLayout) bindings[0];
        // Clears the root's tag before setRootTag attaches this binding.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Only the flag is reset, as the layout binds nothing.
            this.dirtyFlags = 0;
        }
    }
}
