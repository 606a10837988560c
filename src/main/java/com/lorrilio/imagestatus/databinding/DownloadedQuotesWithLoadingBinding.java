/*
 * Binds the downloaded-quotes screen with a loading card. The layout adds cv_loading to the set
 * used by DownloadedQuotesBinding and so needs 12 slots. The toolbar_main include in the content
 * layout becomes toolbarInclude, which the constructor registers as a contained binding.
 * invalidateAll, executeBindings and hasPendingBindings act on this binding's dirtyFlags and then
 * on the toolbar, keeping the two in step.
 */
package com.lorrilio.imagestatus.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.manchesterapps.picturequotesandstatus.R;

public class DownloadedQuotesWithLoadingBinding extends DownloadedQuotesBindingBase {
    /**
     * Size 12 matches the slot count passed to mapBindings below.
     */
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts includes = new androidx.databinding.ViewDataBinding.IncludedLayouts(12);
    private static final android.util.SparseIntArray viewIds;

    static {
        // The include sits inside the view at slot 1 and its binding is stored at slot 2, inflated
        // from R.layout.toolbar_main.
        includes.setIncludes(1, new String[]{"toolbar_main"},
                new int[]{2},
                new int[]{R.layout.toolbar_main});
        viewIds = new android.util.SparseIntArray();
        viewIds.put(R.id.rv_downloaded_quotes, 3);
        viewIds.put(R.id.ll_no_downloaded, 4);
        viewIds.put(R.id.cv_back_to_home, 5);
        // The loading card takes slot 6, which moves pb_loading, fab and the ad views one slot
        // later than in DownloadedQuotesBinding; the constructor indices reflect that shift.
        viewIds.put(R.id.cv_loading, 6);
        viewIds.put(R.id.pb_loading, 7);
        viewIds.put(R.id.fab, 8);
        viewIds.put(R.id.adZone, 9);
        viewIds.put(R.id.banner_container, 10);
        viewIds.put(R.id.adView, 11);
    }

    private long dirtyFlags = -1L;
    private final LinearLayout rootLayout;
    private final RelativeLayout contentLayout;

    public DownloadedQuotesWithLoadingBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, includes, viewIds));
    }

    private DownloadedQuotesWithLoadingBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Unlike DownloadedQuotesBinding, a real card from slot 6 is passed for cardLoading. The
        // progress bar comes from slot 7 and the fab from slot 8.
        super(bindingComponent, root, 1, (com.google.android.gms.ads.AdView) bindings[11], (android.widget.LinearLayout) bindings[9], (android.widget.LinearLayout) bindings[10], (androidx.cardview.widget.CardView) bindings[5], (androidx.cardview.widget.CardView) bindings[6], (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[8], (android.widget.LinearLayout) bindings[4], (com.jpardogo.android.googleprogressbar.library.GoogleProgressBar) bindings[7], (androidx.recyclerview.widget.RecyclerView) bindings[3], (BaseToolbarBinding) bindings[2]);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.contentLayout = (android.widget.RelativeLayout) bindings[1];
        // Slot 1 is the RelativeLayout holding the toolbar include; its tag is cleared just like
        // the root's.
        this.contentLayout.setTag(null);
        // Registers this binding as the container of the toolbar binding, so a rebind the toolbar
        // requests runs through this binding.
        setContainedBinding(toolbarInclude);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
        // Flushes the toolbar's pending bindings in the same pass as this binding's.
        androidx.databinding.ViewDataBinding.executeBindingsOn(toolbarInclude);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 1 rather than bit 0 is set, because bit 0 belongs to the single local field
            // declared in super.
            dirtyFlags = 2;
        }
        // Invalidating the toolbar before requesting the rebind ensures the pass also updates it.
        toolbarInclude.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Reports pending if the included toolbar still has work, even once this binding's own
        // flags are clear.
        if (toolbarInclude.hasPendingBindings()) {
            return true;
        }
        return false;
    }
}
