/*
 * Binds the starred-images list screen, which has no expressions. The constructor maps fifteen
 * slots: the root plus fourteen id'd views covering the refresh list, progress cards, retry
 * layouts and a floating button. It passes every view except the root to the base class and keeps
 * the root itself. The three overrides share dirtyFlags under the object's lock, and a rebind only
 * clears them.
 */
package com.lorrilio.imagestatus.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.manchesterapps.picturequotesandstatus.R;

public class StarredImagesBinding extends FragmentStaredPremiumBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Fourteen ids fill slots 1 to 14, with the root in slot 0, for 15 in total. These slot
     * numbers are only valid together with the count given to mapBindings.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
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

    /**
     * The root is slot 0, which the base constructor does not take. It is kept here so its tag can
     * be cleared.
     */
    private final RelativeLayout rootLayout;

    /**
     * All bits set; the constructor's invalidateAll replaces this with 0x1.
     */
    private long dirtyFlags = -1;


    public StarredImagesBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }

    private StarredImagesBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base parameter order: cards from slots 9, 4 and 8, the button from
        // 11, then layouts, progress bars, the list and the refresh layout. Texts come from slots
        // 7, 3, 14 and 13. Unlike UsedImagesBinding, both optional cards are present, so neither
        // argument is null.
        super(bindingComponent, root, 0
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
        this.rootLayout = (RelativeLayout) bindings[0];
        // Clears the root's tag before setRootTag stores this binding on it.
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
            // Nothing is bound, so clearing the flags finishes the rebind.
            this.dirtyFlags = 0;
        }
    }
}
