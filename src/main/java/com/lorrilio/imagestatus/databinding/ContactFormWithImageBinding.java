/*
 * Binds a contact form with an image-picker row, an image error text and a loading overlay. Its
 * toolbar_main include sits inside a content container rather than at the root. The constructor
 * maps seventeen slots and keeps the root and content container itself, because the base
 * constructor takes neither. It then links the included toolbar as a contained binding.
 * Invalidation, pending checks and execution all pass through to that toolbar binding, which
 * therefore must not be null.
 */
package com.lorrilio.imagestatus.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.manchesterapps.picturequotesandstatus.R;

public class ContactFormWithImageBinding extends ContactFormWithImageBaseBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        // The include belongs to slot 1, the content view, and its binding goes in slot 2. Slot 1
        // has no entry in the id table below. The root is slot 0 and the ids fill slots 3 to 16,
        // giving 17 slots.
        sIncludes = new ViewDataBinding.IncludedLayouts(17);
        sIncludes.setIncludes(1
                , new String[]{"toolbar_main"}
                , new int[]{2}
                , new int[]{R.layout.toolbar_main});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.til_name, 3);
        sViewsWithIds.put(R.id.et_name, 4);
        sViewsWithIds.put(R.id.til_email, 5);
        sViewsWithIds.put(R.id.et_email, 6);
        sViewsWithIds.put(R.id.til_wa_no, 7);
        sViewsWithIds.put(R.id.et_wa_no, 8);
        sViewsWithIds.put(R.id.til_message, 9);
        sViewsWithIds.put(R.id.et_message, 10);
        sViewsWithIds.put(R.id.cv_pick_image, 11);
        sViewsWithIds.put(R.id.layout_pick_image_text, 12);
        sViewsWithIds.put(R.id.tv_picked_image_name, 13);
        sViewsWithIds.put(R.id.tv_image_error, 14);
        sViewsWithIds.put(R.id.cv_submit, 15);
        sViewsWithIds.put(R.id.layout_loading, 16);
    }

    /**
     * Root of the tree (slot 0), held here only so its tag can be cleared.
     */
    private final RelativeLayout rootLayout;
    /**
     * Slot 1, the view that holds the toolbar include. It is held here only so its tag can be
     * cleared.
     */
    private final LinearLayout contentLayout;

    private long dirtyFlags = -1;


    public ContactFormWithImageBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }

    private ContactFormWithImageBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Order follows the base constructor's parameters. The CardView from slot 11 comes first,
        // then slot 15 cast to LinearLayout; slot 16, layout_loading, goes in as a FrameLayout.
        // Any change to these view types in the layout must be mirrored in the casts, or
        // construction throws ClassCastException.
        super(bindingComponent, root, 1
                , (androidx.cardview.widget.CardView) bindings[11]
                , (android.widget.LinearLayout) bindings[15]
                , (com.google.android.material.textfield.TextInputEditText) bindings[6]
                , (com.google.android.material.textfield.TextInputEditText) bindings[10]
                , (com.google.android.material.textfield.TextInputEditText) bindings[4]
                , (com.google.android.material.textfield.TextInputEditText) bindings[8]
                , (android.widget.FrameLayout) bindings[16]
                , (android.widget.LinearLayout) bindings[12]
                , (com.google.android.material.textfield.TextInputLayout) bindings[5]
                , (com.google.android.material.textfield.TextInputLayout) bindings[9]
                , (com.google.android.material.textfield.TextInputLayout) bindings[3]
                , (com.google.android.material.textfield.TextInputLayout) bindings[7]
                , (com.lorrilio.imagestatus.databinding.BaseToolbarBinding) bindings[2]
                , (android.widget.TextView) bindings[14]
                , (android.widget.TextView) bindings[13]
        );
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.contentLayout = (LinearLayout) bindings[1];
        this.contentLayout.setTag(null);
        // The base class names this toolbar field toolbar, whereas the plain contact form's base
        // uses toolbarBinding.
        setContainedBinding(this.toolbar);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x2 is used because one local field is declared in the super call; any nonzero
            // value counts as pending.
            dirtyFlags = 0x2L;
        }
        // The child is invalidated too, so the included toolbar is rebound whenever the whole form
        // is.
        toolbar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // A dirty toolbar alone keeps the form pending.
        if (toolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
        // Rebinding delegates to the included toolbar, since this layout binds no expressions of
        // its own.
        executeBindingsOn(toolbar);
    }
}
