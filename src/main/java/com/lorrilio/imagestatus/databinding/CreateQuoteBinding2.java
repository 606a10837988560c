/*
 * Binds a layout made of an image frame, text and tool rows and an included toolbar into the
 * fields of HomeScreenBinding. A static table maps each view id to a slot, the public constructor
 * has ViewDataBinding.mapBindings fill a 35-slot array from the root, and the private constructor
 * casts those slots into the superclass. The included toolbar's binding, held as includedToolbar,
 * is chained into each call: invalidateAll marks both, hasPendingBindings asks both, and
 * executeBindings clears the local flags and then runs the toolbar's pending bindings. No
 * expressions are bound here, so a bind pass changes nothing else.
 */
package com.lorrilio.imagestatus.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.lorrilio.imagestatus.myUtil.DividerView;
import com.lorrilio.imagestatus.myUtil.OpacityTextView;
import com.manchesterapps.picturequotesandstatus.R;

public class CreateQuoteBinding2 extends HomeScreenBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final RelativeLayout rootLayout2;
    /**
     * Dirty bits start at -1, with every bit set, so hasPendingBindings reports true until the
     * first executeBindings clears them to 0.
     */
    private long mDirtyFlags = -1L;

    static {
        // 35 matches the slot count given to mapBindings below; slots 0 to 34 cover the root, the
        // include and every id in the table.
        sIncludes = new ViewDataBinding.IncludedLayouts(35);
        // Under the view in slot 0, the toolbar_create_quote include is bound with its own layout
        // into slot 1, which is why slot 1 is later cast to CreateQuoteToolbarBinding.
        sIncludes.setIncludes(0, new String[]{"toolbar_create_quote"}, new int[]{1}, new int[]{R.layout.toolbar_create_quote});
        // Each entry sends an id found while walking the view tree to a fixed slot index; the
        // private constructor relies on these exact indices, so renumbering one means changing the
        // matching cast.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.touchable_frame_create_quote, 2);
        sViewsWithIds.put(R.id.frame_create_quote, 3);
        sViewsWithIds.put(R.id.iv_create_quote, 4);
        sViewsWithIds.put(R.id.quote_tint_view, 5);
        sViewsWithIds.put(R.id.line_horz, 6);
        sViewsWithIds.put(R.id.line_vertical, 7);
        sViewsWithIds.put(R.id.ll_add_water_mark, 8);
        sViewsWithIds.put(R.id.tv_add_water_mark, 9);
        sViewsWithIds.put(R.id.ll_quote_frame, 10);
        sViewsWithIds.put(R.id.tv_create_quote_text, 11);
        sViewsWithIds.put(R.id.tv_create_quote_by, 12);
        sViewsWithIds.put(R.id.tv_water_mark, 13);
        sViewsWithIds.put(R.id.ll_loading, 14);

        sViewsWithIds.put(R.id.cv_load_more, 15);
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

    public CreateQuoteBinding2(DataBindingComponent bindingComponent,
                               @NonNull View root
    ) {
        // mapBindings must produce the array before any field can be set, so it runs as an
        // argument of this(...) and the private constructor does the rest.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 35, sIncludes, sViewsWithIds));
    }

    private CreateQuoteBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow HomeScreenBinding's parameter order, not slot order: slot 15 comes
        // first as a CardView, then slot 3 and slot 4; the 1 is the local field count, where the
        // include-free layouts in this package pass 0.
        super(bindingComponent
                , root
                , 1
                , (CardView) bindings[15]
                , (RelativeLayout) bindings[3]
                , (ImageView) bindings[4]
                , (ImageView) bindings[18]
                , (ImageView) bindings[29]
                , (ImageView) bindings[22]
                , (ImageView) bindings[20]
                , (ImageView) bindings[24]
                , (ImageView) bindings[32]
                , (DividerView) bindings[6]
                , (DividerView) bindings[7]
                , (RelativeLayout) bindings[8]
                , (LinearLayout) bindings[17]
                , (LinearLayout) bindings[28]
                , (LinearLayout) bindings[21]
                , (LinearLayout) bindings[19]
                , (RelativeLayout) bindings[14]
                , (LinearLayout) bindings[10]
                , (LinearLayout) bindings[25]
                , (LinearLayout) bindings[26]
                , (LinearLayout) bindings[23]
                , (LinearLayout) bindings[31]
                , (LinearLayout) bindings[34]
                , (LinearLayout) bindings[33]
                , (LinearLayout) bindings[30]
                , (View) bindings[5]
                , (RelativeLayout) bindings[27]
                , (RecyclerView) bindings[16]
                , null
                , (CreateQuoteToolbarBinding) bindings[1]
                , (FrameLayout) bindings[2]
                , (OpacityTextView) bindings[9]
                , (OpacityTextView) bindings[12]
                , (OpacityTextView) bindings[11]
                , (TextView) bindings[13]
        );

        // Slot 0 is the root RelativeLayout; clearing its tag removes the marker that mapBindings
        // used to find it.
        this.rootLayout2 = (RelativeLayout) bindings[0];
        this.rootLayout2.setTag(null);
        // Registers the included toolbar as a child binding; this must come after super(), which
        // set includedToolbar.
        setContainedBinding(this.includedToolbar);
        // setRootTag stores this binding on the root view, then invalidateAll schedules the first
        // bind.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        // Flags are reset under this object's lock so the reset does not interleave with
        // invalidateAll or hasPendingBindings.
        synchronized (this) {
            mDirtyFlags = 0L;
        }
        // Runs any pending bindings of the included toolbar once the local flags are cleared.
        ViewDataBinding.executeBindingsOn(includedToolbar);
    }

    @Override
    public boolean hasPendingBindings() {
        // Pending if the local flags are non-zero, for example 2 after invalidateAll or -1 before
        // the first bind; otherwise the answer comes from the included toolbar, checked outside
        // the lock.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (this.includedToolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets the value 2 (binary 10), as the other include-bearing binding does; any
            // non-zero value counts as pending.
            mDirtyFlags = 2L;
        }
        // The toolbar is invalidated before requestRebind, so the scheduled pass finds both
        // bindings dirty.
        this.includedToolbar.invalidateAll();
        requestRebind();
    }
}
