/*
 * Binds the exit-app dialog layout to ExitDialogBinding. The root and thirteen views with ids are
 * located once, cast to their widget types and passed to the parent, while the root RelativeLayout
 * is kept here. With no variables, the binding cycle only sets and clears a dirty flag.
 */
package com.lorrilio.imagestatus.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.manchesterapps.picturequotesandstatus.R;

public class DialogLayoutExitAppBinding extends ExitDialogBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // These slot numbers fix the argument order below. For example, R.id.btn_no maps to 10, so
        // bindings[10] is cast to CardView and passed as the second view argument.
        sViewsWithIds.put(R.id.layout_close_dialog, 1);
        sViewsWithIds.put(R.id.layout_main, 2);
        sViewsWithIds.put(R.id.tv_title, 3);
        sViewsWithIds.put(R.id.frame_ad_container, 4);
        sViewsWithIds.put(R.id.cv_native_ad, 5);
        sViewsWithIds.put(R.id.admob_native_container, 6);
        sViewsWithIds.put(R.id.native_ad_container, 7);
        sViewsWithIds.put(R.id.tvExitText, 8);
        sViewsWithIds.put(R.id.ll_exit_buttons, 9);
        sViewsWithIds.put(R.id.btn_no, 10);
        sViewsWithIds.put(R.id.tv_no, 11);
        sViewsWithIds.put(R.id.btn_yes, 12);
        sViewsWithIds.put(R.id.tv_yes, 13);
    }

    private final RelativeLayout rootLayout;

    private long dirtyFlags = -1;


    public DialogLayoutExitAppBinding(DataBindingComponent bindingComponent, View root) {
        // The array has fourteen slots: index 0 for the root and 1 to 13 for the ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }

    private DialogLayoutExitAppBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (android.widget.FrameLayout) bindings[1]
                , (androidx.cardview.widget.CardView) bindings[10]
                , (androidx.cardview.widget.CardView) bindings[12]
                , (android.widget.FrameLayout) bindings[6]
                , (android.widget.LinearLayout) bindings[9]
                , (android.widget.LinearLayout) bindings[2]
                , (android.widget.LinearLayout) bindings[4]
                , (androidx.cardview.widget.CardView) bindings[5]
                , (com.facebook.ads.NativeAdLayout) bindings[7]
                , (android.widget.TextView) bindings[3]
                , (android.widget.TextView) bindings[8]
                , (android.widget.TextView) bindings[11]
                , (android.widget.TextView) bindings[13]
        );
        // The root at index 0 is not passed to the parent. It is kept in this class, its tag is
        // cleared, and setRootTag records this binding on it.
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets one dirty bit and asks for a rebind; executeBindings clears the bit later.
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
        // No variables are bound, so running the bindings only resets the flag. After that,
        // hasPendingBindings returns false.
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }
}
