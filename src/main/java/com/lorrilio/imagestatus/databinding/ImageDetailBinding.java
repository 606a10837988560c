/*
 * Binds an image detail screen of thirteen id-mapped views under a ConstraintLayout root, among
 * them a toolbar, a progress bar, image buttons and an ad banner. mapBindings fills a 14-slot
 * array, and the private constructor casts the slots into the shared ActivityQuoteOfDayBinding
 * fields. The flag methods track a pending rebind that only clears the flag.
 * ImageDetailLikeBinding shares this superclass, and the two differ at slot 8, which is an
 * ImageView here.
 */
package com.lorrilio.imagestatus.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.gms.ads.AdView;
import com.manchesterapps.picturequotesandstatus.R;

public class ImageDetailBinding extends ActivityQuoteOfDayBinding {
    // region Binding
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    private final ConstraintLayout mRootLayout;
    private long mDirtyFlags = -1;

    // endregion
    static {
        // Slot numbers must match the casts in the private constructor; slot 8 is iv_like, an
        // ImageView in this layout.
        sViewsWithIds.put(R.id.ivImage, 1);
        sViewsWithIds.put(R.id.toolbar, 2);
        sViewsWithIds.put(R.id.iv_back, 3);
        sViewsWithIds.put(R.id.pbLoading, 4);
        sViewsWithIds.put(R.id.iv_retry, 5);
        sViewsWithIds.put(R.id.layout_bottom, 6);
        sViewsWithIds.put(R.id.ll_like_quote, 7);
        sViewsWithIds.put(R.id.iv_like, 8);
        sViewsWithIds.put(R.id.iv_save, 9);
        sViewsWithIds.put(R.id.iv_share, 10);
        sViewsWithIds.put(R.id.adZone, 11);
        sViewsWithIds.put(R.id.banner_container, 12);
        sViewsWithIds.put(R.id.adView, 13);
    }

    public ImageDetailBinding(final DataBindingComponent bindingComponent,
                              final View root) {
        // 14 slots: the root plus thirteen ids.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 14,
                sIncludes, sViewsWithIds));
    }

    private ImageDetailBinding(final DataBindingComponent bindingComponent, final View root,
                               final Object[] bindings) {
        // Arguments follow the superclass order, not slot order. The fourth view argument is null;
        // ImageDetailLikeBinding fills that position with its LikeButton. Slot 8 fills the seventh
        // view argument, which that class leaves null.
        super(bindingComponent, root, 0
                , (AdView) bindings[13]
                , (LinearLayout) bindings[11]
                , (LinearLayout) bindings[12]
                , null
                , (ImageView) bindings[3]
                , (ImageView) bindings[1]
                , (ImageView) bindings[8]
                , (ImageView) bindings[5]
                , (ImageView) bindings[9]
                , (ImageView) bindings[10]
                , (LinearLayout) bindings[6]
                , (LinearLayout) bindings[7]
                , (ProgressBar) bindings[4]
                , (Toolbar) bindings[2]);
        // The root is kept privately and its tag cleared before setRootTag links the binding to
        // it.
        this.mRootLayout = (ConstraintLayout) bindings[0];
        this.mRootLayout.setTag(null);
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
