/*
 * Binds a font style dialog that holds a close control, a tab strip and a NonSwipeableViewPager,
 * and passes them to FontStyleTabsBinding2. mapBindings fills four slots, the root at 0 and three
 * id-mapped views at 1 to 3. The dirty-flag methods keep the usual pending, invalidate and execute
 * cycle without binding any data.
 */
package com.lorrilio.imagestatus.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lorrilio.imagestatus.myUtil.NonSwipeableViewPager;
import com.google.android.material.tabs.TabLayout;
import com.manchesterapps.picturequotesandstatus.R;

public class FontStyleDialogBinding extends FontStyleTabsBinding2 {

    private static final ViewDataBinding.IncludedLayouts INCLUDES;
    private static final SparseIntArray VIEWS_WITH_IDS;

    static {
        INCLUDES = null;

        VIEWS_WITH_IDS = new SparseIntArray();
        VIEWS_WITH_IDS.put(R.id.layout_close_dialog, 1);
        VIEWS_WITH_IDS.put(R.id.tab_font_style, 2);
        VIEWS_WITH_IDS.put(R.id.vp_font_style_tabs, 3);
    }

    // views
    private final LinearLayout rootLayout;
    private long dirtyFlags = -1L;

    public FontStyleDialogBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, INCLUDES, VIEWS_WITH_IDS));
    }

    private FontStyleDialogBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // layout_close_dialog is cast to a plain View, so any view type in the layout satisfies
        // the closeDialog field.
        super(bindingComponent, root, 0,
                (View) bindings[1],
                (TabLayout) bindings[2],
                (NonSwipeableViewPager) bindings[3]);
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
            dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        // Because the reset happens under the lock, a concurrent invalidateAll either lands before
        // it and is absorbed, or lands after it and sets the flag again.
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }
}
