/*
 * Binds a dialog layout that has no data expressions. It maps the layout's views once into an
 * array and hands them to ShareCardBaseBinding, and after that it only tracks a dirty flag. The
 * constructor runs mapBindings, clears the root tag, registers itself on the view and calls
 * invalidateAll. Later, executeBindings only clears the flag, because there is nothing to write to
 * any view.
 */
package com.lorrilio.imagestatus.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.manchesterapps.picturequotesandstatus.R;

public class BackDialogBinding extends ShareCardBaseBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    private static final SparseIntArray sViewsWithIds;

    static {
        // Each ID maps to a slot in the nine-element array that mapBindings fills, and slot 0 is
        // the layout root; for example, R.id.iv_close ends up in objects[8] and is passed on cast
        // to ImageView.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.layout_main, 1);
        sViewsWithIds.put(R.id.tv_wm_back_text, 2);
        sViewsWithIds.put(R.id.tv_title, 3);
        sViewsWithIds.put(R.id.btn_back_no, 4);
        sViewsWithIds.put(R.id.tv_no, 5);
        sViewsWithIds.put(R.id.btn_back_yes, 6);
        sViewsWithIds.put(R.id.tv_yes, 7);
        sViewsWithIds.put(R.id.iv_close, 8);
    }

    /**
     * Starts as -1, with all bits set, so hasPendingBindings reports true even before the
     * constructor's invalidateAll runs.
     */
    private long mDirtyFlags = -1L;

    public BackDialogBinding(DataBindingComponent component, View view) {
        this(component, view, ViewDataBinding.mapBindings(component, view, 9, sIncludes, sViewsWithIds));
    }

    private BackDialogBinding(DataBindingComponent component, View view, Object[] objects) {
        super(component, view, 0, (CardView) objects[4], (CardView) objects[6], (ImageView) objects[8], (FrameLayout) objects[0], (CardView) objects[1], (TextView) objects[5], (TextView) objects[3], (TextView) objects[2], (TextView) objects[7]);

        layoutMain.setTag(null);

        setRootTag(view);

        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }

        requestRebind();
    }
}
