/*
 * Binds a quote tint dialog that holds a close control and a tint seek bar, mapped into three
 * slots and handed to AbstractQuoteTintDialogBinding. The constructor clears the root tag,
 * registers itself on the root and invalidates; executeBindings then has nothing to apply beyond
 * clearing the flag.
 */
package com.lorrilio.imagestatus.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.manchesterapps.picturequotesandstatus.R;

public class QuoteTintDialogBinding extends AbstractQuoteTintDialogBinding {

    private static final ViewDataBinding.IncludedLayouts INCLUDES;
    private static final SparseIntArray VIEWS_WITH_IDS;

    static {
        INCLUDES = null;

        VIEWS_WITH_IDS = new SparseIntArray();
        VIEWS_WITH_IDS.put(R.id.layout_close_dialog, 1);
        VIEWS_WITH_IDS.put(R.id.sb_quote_tint, 2);
    }

    // views
    private final LinearLayout rootLayout;
    private long dirtyFlags = -1L;

    public QuoteTintDialogBinding(DataBindingComponent bindingComponent, View root) {
        // Three slots hold the root at 0, layout_close_dialog at 1 and sb_quote_tint at 2,
        // matching the ids registered above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, INCLUDES, VIEWS_WITH_IDS));
    }

    private QuoteTintDialogBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0,
                (View) bindings[1],
                (SeekBar) bindings[2]);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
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
    public void invalidateAll() {
        synchronized (this) {
            // hasPendingBindings returns true from here until executeBindings resets the flag to
            // 0.
            dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }
}
