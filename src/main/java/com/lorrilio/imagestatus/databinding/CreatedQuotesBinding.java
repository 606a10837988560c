/*
 * Binds a layout with a RecyclerView, a toolbar, a back image and ad containers into
 * CreatedQuotesBaseBinding. mapBindings fills a 7-slot array from the root using the id table, and
 * the private constructor casts those slots into the base fields and tags the root. There are no
 * includes or expressions, so the binding cycle only moves mDirtyFlags between 1 after
 * invalidateAll and 0 after executeBindings.
 */
package com.lorrilio.imagestatus.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.manchesterapps.picturequotesandstatus.R;

public class CreatedQuotesBinding extends CreatedQuotesBaseBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Ids take slots 1 to 6; slot 0 is the root, which gives the 7 slots requested from
        // mapBindings.
        sViewsWithIds.put(R.id.rv_created_quotes, 1);
        sViewsWithIds.put(R.id.toolbar, 2);
        sViewsWithIds.put(R.id.iv_back, 3);
        sViewsWithIds.put(R.id.adZone, 4);
        sViewsWithIds.put(R.id.banner_container, 5);
        sViewsWithIds.put(R.id.adView, 6);
    }

    @NonNull
    private final LinearLayout rootLayout;
    /**
     * Starts at -1, so the binding reads as pending until the first executeBindings.
     */
    private long mDirtyFlags = -1L;

    public CreatedQuotesBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private CreatedQuotesBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 0, since nothing observable is bound in this layout.
        super(bindingComponent, root, 0
                , (LinearLayout) bindings[6]
                , (LinearLayout) bindings[4]
                , (LinearLayout) bindings[5]
                , (ImageView) bindings[3]
                , (RecyclerView) bindings[1]
                , (Toolbar) bindings[2]
        );
        // Slot 0 is the root LinearLayout; its tag is cleared before setRootTag attaches this
        // binding to the root view.
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // With no expressions to evaluate, a bind pass only clears the flags.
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
            // 1 is the single dirty bit; hasPendingBindings stays true until the next
            // executeBindings.
            mDirtyFlags = 1;
        }
        requestRebind();
    }
}
