/*
 * Binds the settings screen. The RelativeLayout root at slot 0 holds a LinearLayout at slot 1,
 * which includes the main toolbar layout whose binding fills slot 2. Twelve id-mapped rows, labels
 * and a switch fill slots 3 to 14. The constructor passes slots 2 to 14 to SettingsOptionsBinding
 * and keeps slots 0 and 1 itself. Invalidation, the pending check and execution each also reach
 * the nested toolbar binding.
 */
package com.lorrilio.imagestatus.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.manchesterapps.picturequotesandstatus.R;

public class SettingsBinding extends SettingsOptionsBinding {

    private static final ViewDataBinding.IncludedLayouts INCLUDES;
    private static final SparseIntArray VIEWS_WITH_IDS;

    static {
        INCLUDES = new ViewDataBinding.IncludedLayouts((int) 15);
        // The include lives inside the view at slot 1, and its binding is stored in slot 2, which
        // is later cast to BaseToolbarBinding.
        INCLUDES.setIncludes((int) 1, new String[]{"toolbar_main"}, new int[]{2}, new int[]{R.layout.toolbar_main});
        VIEWS_WITH_IDS = new SparseIntArray();
        VIEWS_WITH_IDS.put(R.id.ll_sounds, 3);
        VIEWS_WITH_IDS.put(R.id.tv_sounds, 4);
        VIEWS_WITH_IDS.put(R.id.switch_sounds, 5);
        VIEWS_WITH_IDS.put(R.id.ll_faq, 6);
        VIEWS_WITH_IDS.put(R.id.tv_faq, 7);
        VIEWS_WITH_IDS.put(R.id.ll_contact_us, 8);
        VIEWS_WITH_IDS.put(R.id.tv_contact_us, 9);
        VIEWS_WITH_IDS.put(R.id.ll_privacy_policy, 10);
        VIEWS_WITH_IDS.put(R.id.tv_privacy_policy, 11);
        VIEWS_WITH_IDS.put(R.id.ll_share_app, 12);
        VIEWS_WITH_IDS.put(R.id.ll_rate_app, 13);
        VIEWS_WITH_IDS.put(R.id.tvAppVersion, 14);
    }

    private final RelativeLayout rootLayout;
    private final LinearLayout contentLayout;

    private long mDirtyFlags = -1;

    public SettingsBinding(DataBindingComponent bindingComponent, View root) {
        // 15 slots: the root, the content layout, the toolbar binding and the twelve id views.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 15, INCLUDES, VIEWS_WITH_IDS));
    }

    private SettingsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
                , (LinearLayout) bindings[8]
                , (LinearLayout) bindings[6]
                , (LinearLayout) bindings[10]
                , (LinearLayout) bindings[13]
                , (LinearLayout) bindings[12]
                , (LinearLayout) bindings[3]
                , (SwitchCompat) bindings[5]
                , (BaseToolbarBinding) bindings[2]
                , (TextView) bindings[14]
                , (TextView) bindings[9]
                , (TextView) bindings[7]
                , (TextView) bindings[11]
                , (TextView) bindings[4]
        );
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);

        this.contentLayout = (LinearLayout) bindings[1];
        // Both layouts kept by this class get their tags cleared, not only the root.
        this.contentLayout.setTag(null);

        // Registers toolbarMain as contained in this binding, so a rebind the toolbar requests is
        // routed through this binding.
        setContainedBinding(this.toolbarMain);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Marks this binding dirty and invalidates the toolbar too, then requests a single
            // rebind for both.
            this.mDirtyFlags = 2;
        }
        this.toolbarMain.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        // With this binding's flag at 0, the answer comes from toolbarMain alone.
        return toolbarMain.hasPendingBindings();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
        // Executes the toolbar's bindings right away within this pass, after this binding's own
        // flag is cleared.
        ViewDataBinding.executeBindingsOn(this.toolbarMain);
    }
}
