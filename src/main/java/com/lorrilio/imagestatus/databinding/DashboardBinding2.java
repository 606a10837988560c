/*
 * Binds the dashboard app bar layout, including the content_dashboard layout as a nested binding.
 * mapBindings fills 10 slots, with slot 1 holding the included binding rather than a view. The
 * constructor registers that nested binding under this one. invalidateAll, executeBindings and
 * hasPendingBindings each act on this binding's own dirtyFlags first and then pass the same call
 * on to content, so both are kept in step.
 */
package com.lorrilio.imagestatus.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import com.manchesterapps.picturequotesandstatus.R;

public class DashboardBinding2 extends AppBarDashboardBinding {
    /**
     * Size 10 matches the slot count passed to mapBindings, so every slot index can hold an
     * include entry.
     */
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts includes = new androidx.databinding.ViewDataBinding.IncludedLayouts(10);

    private static final android.util.SparseIntArray viewIds;

    static {
        // Inside the view at slot 0, the include tagged content_dashboard is inflated from
        // R.layout.content_dashboard. Its binding is stored at slot 1.
        includes.setIncludes(0, new String[]{"content_dashboard"}, new int[]{1}, new int[]{R.layout.content_dashboard});
        viewIds = new android.util.SparseIntArray();
        // Plain views take slots 2 to 9, after the root at 0 and the include at 1.
        viewIds.put(R.id.toolbar_dashboard, 2);
        viewIds.put(R.id.iv_nav_button, 3);
        viewIds.put(R.id.tv_app_title, 4);
        viewIds.put(R.id.iv_create_quote_dash, 5);
        viewIds.put(R.id.cv_go_premium, 6);
        viewIds.put(R.id.tvInApp1, 7);
        viewIds.put(R.id.tvInApp2, 8);
        viewIds.put(R.id.iv_cancel_go_premium, 9);
    }

    private long dirtyFlags = -1L;
    private final RelativeLayout rootLayout;

    public DashboardBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, includes, viewIds));
    }

    private DashboardBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 1 reserves one tracked field for the included binding. Slot 1 is cast
        // to QuotesListBindingBase and becomes the content field the next line uses.
        super(bindingComponent, root, 1, (com.lorrilio.imagestatus.databinding.QuotesListBindingBase) bindings[1], (androidx.cardview.widget.CardView) bindings[6], (android.widget.ImageView) bindings[9], (android.widget.ImageView) bindings[5], (android.widget.ImageButton) bindings[3], (androidx.appcompat.widget.Toolbar) bindings[2], (android.widget.TextView) bindings[4], (android.widget.TextView) bindings[7], (android.widget.TextView) bindings[8]);
        // Makes this binding the container of content, so rebind requests from content are routed
        // here and run through this binding's executeBindings.
        this.setContainedBinding(content);
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
        // Runs content's pending work in the same pass, after this binding's own flags are
        // cleared.
        androidx.databinding.ViewDataBinding.executeBindingsOn(content);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // The value is 2, not 1, because bit 0 belongs to the one local field declared in
            // super, so the invalidate-all bit sits one place higher.
            dirtyFlags = 2;
        }
        // content is invalidated before the request, so executeBindingsOn(content) finds work to
        // do when the pass runs.
        content.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // A pending pass in the included layout counts as pending here too, even when this
        // binding's own flags are clear.
        if (content.hasPendingBindings()) {
            return true;
        }
        return false;
    }
}
