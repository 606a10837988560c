/*
 * Binds the contact form layout, which nests a toolbar_main include and has no expressions of its
 * own. The constructor maps eleven slots, passes the form views and the nested toolbar binding to
 * the base class, and registers the toolbar as a contained binding. invalidateAll,
 * hasPendingBindings and executeBindings each act on the toolbar binding too, so parent and child
 * are invalidated, queried and run together. The layout must contain the include, because
 * toolbarBinding is used with no null check.
 */
package com.lorrilio.imagestatus.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.manchesterapps.picturequotesandstatus.R;

public class ContactFormBinding extends ContactFormBaseBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        // Slot 0, the root, holds the toolbar_main include, and its binding is placed in slot 1.
        // The ids fill slots 2 to 10, so with the root and the include there are 11 slots.
        sIncludes = new ViewDataBinding.IncludedLayouts(11);
        sIncludes.setIncludes(0
                , new String[]{"toolbar_main"}
                , new int[]{1}
                , new int[]{R.layout.toolbar_main});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.til_name, 2);
        sViewsWithIds.put(R.id.et_name, 3);
        sViewsWithIds.put(R.id.til_email, 4);
        sViewsWithIds.put(R.id.et_email, 5);
        sViewsWithIds.put(R.id.til_wa_no, 6);
        sViewsWithIds.put(R.id.et_wa_no, 7);
        sViewsWithIds.put(R.id.til_message, 8);
        sViewsWithIds.put(R.id.et_message, 9);
        sViewsWithIds.put(R.id.cv_submit, 10);
    }

    private final LinearLayout rootLayout;

    private long dirtyFlags = -1;


    public ContactFormBinding(DataBindingComponent bindingComponent, View root) {
        // The slot count must equal the highest slot index used plus one, here 10 plus 1.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }

    private ContactFormBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base constructor's parameter order, not slot order. For example,
        // the cv_submit view in slot 10 comes first, cast to LinearLayout. The 1 declares one
        // local field to the base class.
        super(bindingComponent, root, 1
                , (android.widget.LinearLayout) bindings[10]
                , (com.google.android.material.textfield.TextInputEditText) bindings[5]
                , (com.google.android.material.textfield.TextInputEditText) bindings[9]
                , (com.google.android.material.textfield.TextInputEditText) bindings[3]
                , (com.google.android.material.textfield.TextInputEditText) bindings[7]
                , (com.google.android.material.textfield.TextInputLayout) bindings[4]
                , (com.google.android.material.textfield.TextInputLayout) bindings[8]
                , (com.google.android.material.textfield.TextInputLayout) bindings[2]
                , (com.google.android.material.textfield.TextInputLayout) bindings[6]
                , (com.lorrilio.imagestatus.databinding.BaseToolbarBinding) bindings[1]
        );
        // Kept locally because the base constructor does not take the root view.
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Makes the toolbar binding a child of this one, so its rebinds are driven through this
        // binding.
        setContainedBinding(this.toolbarBinding);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // With one local field declared, the full-invalidate value is 0x2 rather than 0x1.
            // Only nonzero is tested, so either value marks the binding pending.
            dirtyFlags = 0x2L;
        }
        // Invalidating the child as well keeps the toolbar in step when the whole form is redrawn.
        toolbarBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // The form still counts as pending when only the toolbar is dirty.
        if (toolbarBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
        // Runs the toolbar's pending bindings after this binding's flags are cleared. With no
        // expressions here, this is the only real work a rebind does.
        executeBindingsOn(toolbarBinding);
    }
}
