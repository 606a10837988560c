/*
 * Binds a dialog layout into NativeAdBaseBinding: a close area, native ad containers, a warning
 * row and three option rows, one with a lock icon. The public constructor has mapBindings fill 10
 * slots using the id table; the private one casts the slots into the base class, clears the root's
 * tag and stores this binding on the root. The other methods keep only a dirty flag, which is 1
 * after invalidateAll, 0 after executeBindings, and pending whenever it is non-zero.
 */
package com.lorrilio.imagestatus.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.facebook.ads.NativeAdLayout;
import com.manchesterapps.picturequotesandstatus.R;

public class PremiumDialogBinding extends NativeAdBaseBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Nine ids in slots 1 to 9; slot 0 is the root, which gives 10 slots.
        sViewsWithIds.put(R.id.layout_close_dialog, 1);
        sViewsWithIds.put(R.id.frame_ad_container, 2);
        sViewsWithIds.put(R.id.layout_ad_warning, 3);
        sViewsWithIds.put(R.id.admob_native_container, 4);
        sViewsWithIds.put(R.id.native_ad_container, 5);
        sViewsWithIds.put(R.id.ll_from_gallery, 6);
        sViewsWithIds.put(R.id.ll_premium_images, 7);
        sViewsWithIds.put(R.id.iv_premium_lock, 8);
        sViewsWithIds.put(R.id.ll_color_picker, 9);
    }

    @NonNull
    private final LinearLayout rootLayout;
    /**
     * -1 at creation, so the dialog's binding reads as pending until the first bind.
     */
    private long mDirtyFlags = -1L;

    public PremiumDialogBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    private PremiumDialogBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts follow the base constructor's order: slot 4 comes first, slot 1 is fifth as a
        // plain View, and slot 5 is last as a NativeAdLayout.
        super(bindingComponent, root, 0
                , (FrameLayout) bindings[4]
                , (FrameLayout) bindings[2]
                , (ImageView) bindings[8]
                , (LinearLayout) bindings[3]
                , (View) bindings[1]
                , (LinearLayout) bindings[9]
                , (LinearLayout) bindings[6]
                , (LinearLayout) bindings[7]
                , (NativeAdLayout) bindings[5]
        );
        // Slot 0 is the root LinearLayout; since nothing is bound, the invalidateAll that follows
        // only schedules a pass that clears the flag.
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // A bind pass only resets the flag.
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets the single dirty bit before requestRebind queues the pass.
            mDirtyFlags = 1;
        }
        requestRebind();
    }
}
