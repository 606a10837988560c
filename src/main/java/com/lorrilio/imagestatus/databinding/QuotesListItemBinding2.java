/*
 * Resolves the views of a quote list item whose root is a CardView and hands them to
 * QuotesListBaseBinding2. The constructor maps six slots once, clears the root's tag, attaches
 * itself to the root and marks itself dirty; afterwards the three overrides only set, read and
 * clear mDirtyFlags under the instance lock.
 */
package com.lorrilio.imagestatus.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.manchesterapps.picturequotesandstatus.R;

public class QuotesListItemBinding2 extends QuotesListBaseBinding2  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Slots 1 to 5 follow the CardView root at slot 0, so mapBindings is asked for six.
        sViewsWithIds.put(R.id.rl_quotes_list, 1);
        sViewsWithIds.put(R.id.f1, 2);
        sViewsWithIds.put(R.id.iv_quotes_list, 3);
        sViewsWithIds.put(R.id.iv_used, 4);
        sViewsWithIds.put(R.id.iv_star, 5);
    }

    private long mDirtyFlags = -1L;

    public QuotesListItemBinding2(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private QuotesListItemBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (androidx.cardview.widget.CardView) bindings[0]
                , (android.widget.FrameLayout) bindings[2]
                , (android.widget.ImageView) bindings[3]
                , (android.widget.ImageView) bindings[5]
                , (android.widget.ImageView) bindings[4]
                , (ConstraintLayout) bindings[1]
        );
        // cvQuote is the root view, so this clears the root's tag before setRootTag attaches the
        // binding to it.
        this.cvQuote.setTag(null);
        setRootTag(root);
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
            // Stays true from construction until executeBindings has run once.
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
