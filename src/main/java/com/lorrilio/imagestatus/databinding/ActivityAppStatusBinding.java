/*
 * Binds a layout whose root is a RelativeLayout with one card carrying an id. mapBindings fills a
 * two-slot array, with the root in slot 0 and the card in slot 1, and the card goes to the base
 * class as linkButton. The layout has no variables, so the dirty flag only records whether a
 * rebind is pending, and executeBindings just clears it.
 */
package com.lorrilio.imagestatus.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.manchesterapps.picturequotesandstatus.R;

public class ActivityAppStatusBinding extends AppStatusBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Places the card in slot 1 of the bindings array; slot 0 is reserved for the root.
        sViewsWithIds.put(R.id.cv_app_link, 1);
    }

    private final RelativeLayout rootLayout;

    /**
     * Starts non-zero so the binding counts as pending; the constructor then sets it to 1 through
     * invalidateAll.
     */
    private long dirtyFlags = -1;


    public ActivityAppStatusBinding(DataBindingComponent bindingComponent, View root) {
        // The 2 is the array size: the root plus one card.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private ActivityAppStatusBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (androidx.cardview.widget.CardView) bindings[1]
        );
        this.rootLayout = (RelativeLayout) bindings[0];
        // Clears the root's tag before setRootTag attaches this binding to the view.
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
            // Any non-zero flag means a rebind is still owed.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // With no variables to apply, executing only clears the pending flag.
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }
}
