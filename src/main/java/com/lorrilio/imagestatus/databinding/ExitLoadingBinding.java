/*
 * Binds the exit-loading layout, which has no expressions. The constructor maps six slots: the
 * root, a loading indicator, a main container and three text views. It passes them to the base
 * class and marks the binding dirty. The three overrides share dirtyFlags under the object's lock,
 * and executeBindings only clears it, because nothing is bound.
 */
package com.lorrilio.imagestatus.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.manchesterapps.picturequotesandstatus.R;

public class ExitLoadingBinding extends ExitLoadingBaseBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Five ids take slots 1 to 5, and the root is slot 0, so mapBindings is asked for 6.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.av_oader, 1);
        sViewsWithIds.put(R.id.tvLoading, 2);
        sViewsWithIds.put(R.id.layout_main, 3);
        sViewsWithIds.put(R.id.tvTitle, 4);
        sViewsWithIds.put(R.id.tvExitText, 5);
    }

    /**
     * All bits set marks the binding pending until the first rebind. The constructor immediately
     * narrows it to 0x1.
     */
    private long dirtyFlags = -1;


    public ExitLoadingBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private ExitLoadingBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Order follows the base constructor: the indicator (slot 1), the root FrameLayout (slot
        // 0), then the main container (slot 3). The three TextViews come from slots 5, 2 and 4, so
        // a reorder would silently swap which text each field shows.
        super(bindingComponent, root, 0
                , (com.wang.avi.AVLoadingIndicatorView) bindings[1]
                , (android.widget.FrameLayout) bindings[0]
                , (android.widget.LinearLayout) bindings[3]
                , (android.widget.TextView) bindings[5]
                , (android.widget.TextView) bindings[2]
                , (android.widget.TextView) bindings[4]
        );
        // Clears the binding tag on the view held as rootLayout before setRootTag ties this
        // binding to the root.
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
            // With no expressions, clearing the flag is the whole rebind.
            this.dirtyFlags = 0;
        }
    }
}
