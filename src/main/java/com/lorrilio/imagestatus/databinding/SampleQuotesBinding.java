/*
 * Binds the sample quotes screen, handing a list, a floating action button, an ad area and an
 * included sample-quotes toolbar to SampleQuotesBaseBinding. The toolbar is a contained binding,
 * so invalidateAll, hasPendingBindings and executeBindings each pass through to it after handling
 * this binding's own dirtyFlags, which are guarded by this object's lock.
 */
package com.lorrilio.imagestatus.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.manchesterapps.picturequotesandstatus.R;

public class SampleQuotesBinding extends SampleQuotesBaseBinding {

    private static final ViewDataBinding.IncludedLayouts INCLUDES;
    private static final SparseIntArray VIEWS_WITH_IDS;

    static {
        // Seven slots hold root 0, the toolbar include 1 and five id-mapped views 2 to 6; the
        // include sits directly in the root (parent slot 0), unlike the created-quotes layouts,
        // which nest it in slot 1.
        INCLUDES = new ViewDataBinding.IncludedLayouts(7);
        INCLUDES.setIncludes(0, new String[]{"toolbar_sample_quotes"},
                new int[]{1},
                new int[]{R.layout.toolbar_sample_quotes});

        VIEWS_WITH_IDS = new SparseIntArray();
        VIEWS_WITH_IDS.put(R.id.rv_sample_quotes, 2);
        VIEWS_WITH_IDS.put(R.id.fab, 3);
        VIEWS_WITH_IDS.put(R.id.adZone, 4);
        VIEWS_WITH_IDS.put(R.id.banner_container, 5);
        VIEWS_WITH_IDS.put(R.id.adView, 6);
    }

    // views
    private final RelativeLayout rootLayout;
    private long dirtyFlags = -1L;

    public SampleQuotesBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, INCLUDES, VIEWS_WITH_IDS));
    }

    private SampleQuotesBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Declares one observed-field slot to the base class, and casts the toolbar from slot 1 to
        // SampleQuotesToolbarBindingBase as the last argument.
        super(bindingComponent, root, 1,
                (AdView) bindings[6],
                (LinearLayout) bindings[4],
                (LinearLayout) bindings[5],
                (FloatingActionButton) bindings[3],
                (RecyclerView) bindings[2],
                (SampleQuotesToolbarBindingBase) bindings[1]);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        setContainedBinding(toolbarBinding);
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
        if (toolbarBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 2;
        }
        // Invalidating the toolbar as well makes a full refresh reach the included layout, not
        // just this one.
        toolbarBinding.invalidateAll();
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
        executeBindingsOn(toolbarBinding);
    }
}
