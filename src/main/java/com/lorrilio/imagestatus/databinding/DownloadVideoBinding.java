/*
 * Binds a layout holding a name text, a progress bar and a cancel row into ProgressLayoutBinding.
 * The id table fills slots 1 to 3, and mapBindings uses 4 slots, with slot 0 being the root
 * RelativeLayout; that root goes to the superclass instead of a field here. With nothing bound,
 * invalidateAll sets mDirtyFlags to 1 and schedules a rebind, and executeBindings resets it to 0.
 */
package com.lorrilio.imagestatus.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.manchesterapps.picturequotesandstatus.R;

public class DownloadVideoBinding extends ProgressLayoutBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Slot indices here must match the casts in the private constructor.
        sViewsWithIds.put(R.id.tv_download_video_name, 1);
        sViewsWithIds.put(R.id.progress_download_video, 2);
        sViewsWithIds.put(R.id.ll_cancel_download, 3);
    }

    /**
     * -1 at creation, so hasPendingBindings is true before the first bind.
     */
    private long mDirtyFlags = -1L;

    public DownloadVideoBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private DownloadVideoBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The superclass receives the root first, then slots 3, 2 and 1 in its own parameter
        // order.
        super(bindingComponent, root, 0
                , (RelativeLayout) bindings[0]
                , (LinearLayout) bindings[3]
                , (ProgressBar) bindings[2]
                , (TextView) bindings[1]
        );
        // relativeLayout is the slot-0 root that the superclass stored; its tag is cleared before
        // this binding is tagged onto the root.
        this.relativeLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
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
            mDirtyFlags = 1;
        }
        requestRebind();
    }
}
