/*
 * Binds a quote editor screen: a RelativeLayout root holding an included toolbar layout plus 33
 * id-mapped views. mapBindings fills a 35-slot array and places the toolbar's own binding in slot
 * 1. The private constructor casts the slots into the superclass's fields, registers the toolbar
 * as a contained binding and marks everything dirty. Pending checks, invalidation and rebinds are
 * each forwarded to the toolbar binding, so the parent and its include stay in step.
 */
package com.lorrilio.imagestatus.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.lorrilio.imagestatus.myUtil.DividerView;
import com.lorrilio.imagestatus.myUtil.OpacityTextView;
import com.manchesterapps.picturequotesandstatus.R;

public class CreateQuoteBinding extends HomeScreenBinding {
    // region Binding
    private static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(35);
    private static final SparseIntArray sViewsWithIds;

    static {
        // Records that the root at slot 0 includes one layout, whose binding is stored in slot 1;
        // this is why the id table starts at 2.
        sIncludes.setIncludes(0, new String[]{"toolbar_create_quote"}, new int[]{1}, new int[]{R.layout.toolbar_create_quote});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.status_bar_create_Quote, 2);
        sViewsWithIds.put(R.id.touchable_frame_create_quote, 3);
        sViewsWithIds.put(R.id.frame_create_quote, 4);
        sViewsWithIds.put(R.id.iv_create_quote, 5);
        sViewsWithIds.put(R.id.quote_tint_view, 6);
        sViewsWithIds.put(R.id.line_horz, 7);
        sViewsWithIds.put(R.id.line_vertical, 8);
        sViewsWithIds.put(R.id.ll_add_water_mark, 9);
        sViewsWithIds.put(R.id.tv_add_water_mark, 10);
        sViewsWithIds.put(R.id.ll_quote_frame, 11);
        sViewsWithIds.put(R.id.tv_create_quote_text, 12);
        sViewsWithIds.put(R.id.tv_create_quote_by, 13);
        sViewsWithIds.put(R.id.tv_water_mark, 14);
        sViewsWithIds.put(R.id.ll_loading, 15);
        sViewsWithIds.put(R.id.rv_sample_images, 16);
        sViewsWithIds.put(R.id.ll_edit_quote, 17);
        sViewsWithIds.put(R.id.iv_edit_quote, 18);
        sViewsWithIds.put(R.id.ll_gallery_image, 19);
        sViewsWithIds.put(R.id.iv_gallery_image, 20);
        sViewsWithIds.put(R.id.ll_font_adjust_quote, 21);
        sViewsWithIds.put(R.id.iv_font_adjust_quote, 22);
        sViewsWithIds.put(R.id.ll_text_colors, 23);
        sViewsWithIds.put(R.id.iv_text_colors_button, 24);
        sViewsWithIds.put(R.id.ll_quote_shadow, 25);
        sViewsWithIds.put(R.id.ll_quote_tint, 26);
        sViewsWithIds.put(R.id.rl_add_wm_options, 27);
        sViewsWithIds.put(R.id.ll_edit_wm, 28);
        sViewsWithIds.put(R.id.iv_edit_wm, 29);
        sViewsWithIds.put(R.id.ll_wm_size, 30);
        sViewsWithIds.put(R.id.ll_wm_colors, 31);
        sViewsWithIds.put(R.id.iv_wm_color, 32);
        sViewsWithIds.put(R.id.ll_wm_shadow, 33);
        sViewsWithIds.put(R.id.ll_wm_opacity, 34);
    }

    private final RelativeLayout mRootLayout;
    /**
     * Starts at -1 so the binding is pending before the first invalidateAll.
     */
    private long mDirtyFlags = -1;

    // endregion
    public CreateQuoteBinding(final DataBindingComponent bindingComponent,
                              final View root) {
        // 35 slots: the root at 0, the included toolbar at 1, and ids 2 to 34.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 35,
                sIncludes, sViewsWithIds));
    }

    private CreateQuoteBinding(final DataBindingComponent bindingComponent, final View root,
                               final Object[] bindings) {
        // localFieldCount is 1 here, where the other bindings pass 0. Arguments follow the
        // superclass order, not slot order, and the first view argument is null because this
        // layout supplies no view for it.
        super(bindingComponent, root, 1
                , null
                , (RelativeLayout) bindings[4]
                , (ImageView) bindings[5]
                , (ImageView) bindings[18]
                , (ImageView) bindings[29]
                , (ImageView) bindings[22]
                , (ImageView) bindings[20]
                , (ImageView) bindings[24]
                , (ImageView) bindings[32]
                , (DividerView) bindings[7]
                , (DividerView) bindings[8]
                , (RelativeLayout) bindings[9]
                , (LinearLayout) bindings[17]
                , (LinearLayout) bindings[28]
                , (LinearLayout) bindings[21]
                , (LinearLayout) bindings[19]
                , (RelativeLayout) bindings[15]
                , (LinearLayout) bindings[11]
                , (LinearLayout) bindings[25]
                , (LinearLayout) bindings[26]
                , (LinearLayout) bindings[23]
                , (LinearLayout) bindings[31]
                , (LinearLayout) bindings[34]
                , (LinearLayout) bindings[33]
                , (LinearLayout) bindings[30]
                , (View) bindings[6]
                , (RelativeLayout) bindings[27]
                , (RecyclerView) bindings[16]
                , (FrameLayout) bindings[2]
                , (CreateQuoteToolbarBinding) bindings[1]
                , (FrameLayout) bindings[3]
                , (OpacityTextView) bindings[10]
                , (OpacityTextView) bindings[13]
                , (OpacityTextView) bindings[12]
                , (TextView) bindings[14]);
        // Slot 0 is the root, kept privately; its tag is cleared before setRootTag links this
        // binding to it.
        this.mRootLayout = (RelativeLayout) bindings[0];
        this.mRootLayout.setTag(null);
        // Makes the toolbar binding report to this one as its container; this needs super() to
        // have stored includedToolbar first.
        setContainedBinding(includedToolbar);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
        // Clears this binding's own flag first, then runs any pending bindings on the toolbar.
        executeBindingsOn(includedToolbar);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // A pending rebind in the included toolbar also counts as pending for this screen.
        if (includedToolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Any nonzero value marks pending, because hasPendingBindings only tests for nonzero.
            mDirtyFlags = 2;
        }
        // Invalidates the toolbar before scheduling this rebind, so the next executeBindings finds
        // both dirty.
        includedToolbar.invalidateAll();
        requestRebind();
    }

}
