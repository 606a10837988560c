/*
 * Binds a permission dialog layout. mapBindings collects the root FrameLayout and four ID'd views
 * into a five-slot array, which the constructor passes to AbstractPermissionDialogBinding. The
 * layout has no expressions, so the binding only keeps a dirty flag under its own lock;
 * invalidateAll sets it and executeBindings clears it.
 */
package com.lorrilio.imagestatus.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.manchesterapps.picturequotesandstatus.R;

public class PermissionDialogBinding extends AbstractPermissionDialogBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.layout_main, 1);
        sViewsWithIds.put(R.id.tv_permission_required, 2);
        sViewsWithIds.put(R.id.tv_policy_decline, 3);
        sViewsWithIds.put(R.id.tv_give_per_dialog, 4);
    }

    private long mDirtyFlags = -1L;

    public PermissionDialogBinding(DataBindingComponent component, View view) {
        this(component, view, ViewDataBinding.mapBindings(component, view, 5, sIncludes, sViewsWithIds));
    }

    private PermissionDialogBinding(DataBindingComponent component, View view, Object[] objects) {
        // Arguments follow the base class's order, not the slot order: slot 4 (tv_give_per_dialog)
        // comes first as giveDialogText, then slot 2 and slot 3 as the permission-required and
        // policy-decline texts.
        super(component, view, 0, (FrameLayout) objects[0], (CardView) objects[1], (TextView) objects[4], (TextView) objects[2], (TextView) objects[3]);

        // layoutMain holds the root from slot 0; the view carrying R.id.layout_main is slot 1 and
        // becomes cardView.
        layoutMain.setTag(null);

        setRootTag(view);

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
