/*
 * Binds the dashboard drawer layout with the same slot map as DashboardBinding: slot 0 is the
 * DrawerLayout root, slot 1 is the included app bar binding, and slots 2 to 12 are the id-mapped
 * views. All slots are cast and handed to DrawerHomeBinding. Each lifecycle method covers both
 * this binding's flag and the nested appBar binding.
 */
package com.lorrilio.imagestatus.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.manchesterapps.picturequotesandstatus.R;

public class DashboardDrawerBinding extends DrawerHomeBinding {

    private static final ViewDataBinding.IncludedLayouts INCLUDES;
    private static final SparseIntArray VIEWS_WITH_IDS;

    static {
        INCLUDES = new ViewDataBinding.IncludedLayouts((int) 13);
        // The include is found inside slot 0, and its binding is stored in slot 1, which the
        // constructor casts to AppBarDashboardBinding.
        INCLUDES.setIncludes((int) 0, new String[]{"app_bar_dashboard"}, new int[]{1}, new int[]{R.layout.app_bar_dashboard});
        VIEWS_WITH_IDS = new SparseIntArray();
        VIEWS_WITH_IDS.put(R.id.ll_nav_header_section, 2);
        VIEWS_WITH_IDS.put(R.id.iv_dash_logo, 3);
        VIEWS_WITH_IDS.put(R.id.cv_create_quotes_navigation, 4);
        VIEWS_WITH_IDS.put(R.id.cv_in_app_nav, 5);
        VIEWS_WITH_IDS.put(R.id.btn_created_quotes, 6);
        VIEWS_WITH_IDS.put(R.id.tv_share_app, 7);
        VIEWS_WITH_IDS.put(R.id.btn_downloads, 8);
        VIEWS_WITH_IDS.put(R.id.btn_liked_quotes, 9);
        VIEWS_WITH_IDS.put(R.id.ll_settings, 10);
        VIEWS_WITH_IDS.put(R.id.tv_sound, 11);
        VIEWS_WITH_IDS.put(R.id.rv_category, 12);
    }

    private long mDirtyFlags = -1;

    public DashboardDrawerBinding(DataBindingComponent bindingComponent, View root) {
        // The 13 slots are the root, the app bar include and the eleven views listed above.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 13, INCLUDES, VIEWS_WITH_IDS));
    }

    private DashboardDrawerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1,
                (AppBarDashboardBinding) bindings[1],
                (LinearLayout) bindings[6],
                (LinearLayout) bindings[8],
                (LinearLayout) bindings[9],
                (CardView) bindings[4],
                (CardView) bindings[5],
                (DrawerLayout) bindings[0],
                (ImageView) bindings[3],
                (LinearLayout) bindings[2],
                (LinearLayout) bindings[10],
                (RecyclerView) bindings[12],
                (TextView) bindings[7],
                (TextView) bindings[11]
        );
        // Makes this binding the container of appBar, so rebinds the app bar requests go through
        // this binding's requestRebind.
        setContainedBinding(appBar);
        this.drawerLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets a non-zero value, so hasPendingBindings returns true. The nested binding is
            // then invalidated before a single rebind is requested.
            this.mDirtyFlags = 2;
        }
        this.appBar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        // Checked only after this binding's own flag is found to be 0. A dirty app bar alone is
        // enough to report pending work.
        if (appBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
        // Executes the included app bar's bindings inside this pass, so no separate frame is
        // needed for it.
        ViewDataBinding.executeBindingsOn(appBar);
    }
}
