/*
 * Binds the created-quotes screen variant that adds a loading card, keeping the typed views in
 * QuotesListBaseBinding and driving the included toolbar binding. Construction maps the tree into
 * 12 slots, clears the tags on the two tagged layouts, links and registers the toolbar, then calls
 * invalidateAll so that a later frame runs executeBindings. After that, dirtyFlags, read and
 * written under this object's lock, tracks whether a rebind is owed.
 */
package com.lorrilio.imagestatus.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.jpardogo.android.googleprogressbar.library.GoogleProgressBar;
import com.manchesterapps.picturequotesandstatus.R;

public class CreatedQuotesWithLoadingBinding extends QuotesListBaseBinding {

    private static final ViewDataBinding.IncludedLayouts INCLUDES;
    private static final SparseIntArray VIEWS_WITH_IDS;

    static {
        // Twelve slots hold root 0, content layout 1, toolbar include 2 and nine id-mapped views 3
        // to 11; the extra view compared with CreatedQuotesBinding2 is cv_loading at 6, which
        // moves every later view up by one.
        INCLUDES = new ViewDataBinding.IncludedLayouts(12);
        INCLUDES.setIncludes(1, new String[]{"toolbar_main"},
                new int[]{2},
                new int[]{R.layout.toolbar_main});

        VIEWS_WITH_IDS = new SparseIntArray();
        VIEWS_WITH_IDS.put(R.id.rv_created_quotes, 3);
        VIEWS_WITH_IDS.put(R.id.ll_no_created, 4);
        VIEWS_WITH_IDS.put(R.id.cv_back_to_home, 5);
        VIEWS_WITH_IDS.put(R.id.cv_loading, 6);
        VIEWS_WITH_IDS.put(R.id.pb_loading, 7);
        VIEWS_WITH_IDS.put(R.id.fab, 8);
        VIEWS_WITH_IDS.put(R.id.adZone, 9);
        VIEWS_WITH_IDS.put(R.id.banner_container, 10);
        VIEWS_WITH_IDS.put(R.id.adView, 11);
    }

    // views
    private final LinearLayout rootLayout;
    private final RelativeLayout contentLayout;
    private long dirtyFlags = -1L;

    public CreatedQuotesWithLoadingBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, INCLUDES, VIEWS_WITH_IDS));
    }

    private CreatedQuotesWithLoadingBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // cv_loading (slot 6) fills the CardView argument that CreatedQuotesBinding2 leaves null,
        // and pb_loading moves to slot 7.
        super(bindingComponent, root, 1,
                (AdView) bindings[11],
                (LinearLayout) bindings[9],
                (LinearLayout) bindings[10],
                (CardView) bindings[5],
                (CardView) bindings[6],
                (FloatingActionButton) bindings[8],
                (LinearLayout) bindings[4],
                (GoogleProgressBar) bindings[7],
                (RecyclerView) bindings[3],
                (BaseToolbarBinding) bindings[2]);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.contentLayout = (RelativeLayout) bindings[1];
        this.contentLayout.setTag(null);
        // As a contained binding, the toolbar sends its rebind requests through this binding, so
        // executeBindingsOn below runs it in the same pass.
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
        // A clean parent still reports pending work when the included toolbar is dirty.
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
