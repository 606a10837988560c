/*
 * Binds a list layout into ListScreenBaseBinding2: a RecyclerView, a floating action button, ad
 * containers and an included toolbar. mapBindings fills 8 slots from the root, with the
 * toolbar_main include bound as its own binding in slot 2 inside the view in slot 1. That toolbar
 * binding is held as toolbar and registered as a child; invalidateAll, hasPendingBindings and
 * executeBindings each reach it after handling this binding's own dirty flags.
 */
package com.lorrilio.imagestatus.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.manchesterapps.picturequotesandstatus.R;

public class MainBinding extends ListScreenBaseBinding2 {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final LinearLayout mainLayout;
    @NonNull
    private final RelativeLayout contentLayout;
    private long mDirtyFlags = -1L;

    static {
        // 8 slots: root 0, content layout 1, include 2 and ids 3 to 7.
        sIncludes = new ViewDataBinding.IncludedLayouts(8);
        // The include sits under slot 1, the content RelativeLayout, and is created in slot 2 from
        // the toolbar_main layout, which the constructor casts to BaseToolbarBinding.
        sIncludes.setIncludes(1, new String[]{"toolbar_main"}, new int[]{2}, new int[]{R.layout.toolbar_main});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rv_recent_quotes, 3);
        sViewsWithIds.put(R.id.fab, 4);
        sViewsWithIds.put(R.id.adZone, 5);
        sViewsWithIds.put(R.id.banner_container, 6);
        sViewsWithIds.put(R.id.adView, 7);
    }

    public MainBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private MainBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count is 1 here, against 0 in the layouts without an include.
        super(bindingComponent, root, 1
                , (AdView) bindings[7]
                , (LinearLayout) bindings[5]
                , (LinearLayout) bindings[6]
                , (FloatingActionButton) bindings[4]
                , (RecyclerView) bindings[3]
                , (BaseToolbarBinding) bindings[2]
        );
        // Slots 0 (the root) and 1 (the content layout) are kept as fields here, and both tags are
        // cleared.
        this.mainLayout = (LinearLayout) bindings[0];
        this.mainLayout.setTag(null);
        this.contentLayout = (RelativeLayout) bindings[1];
        this.contentLayout.setTag(null);
        // Must follow super(), which sets toolbar; it links the include as a child of this
        // binding.
        setContainedBinding(this.toolbar);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0L;
        }
        // Runs the toolbar's pending bindings after the local flags are cleared.
        ViewDataBinding.executeBindingsOn(toolbar);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Checked outside the lock, and only once the local flags are 0.
        if (toolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 2 rather than the 1 used by the include-free layouts; any non-zero value counts as
            // pending.
            mDirtyFlags = 2L;
        }
        // The toolbar is invalidated before requestRebind, so one scheduled pass covers both
        // bindings.
        toolbar.invalidateAll();
        requestRebind();
    }
}
