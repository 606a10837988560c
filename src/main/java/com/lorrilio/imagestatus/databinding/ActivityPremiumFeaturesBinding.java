/*
 * Binds the premium features screen. It has a RelativeLayout root, a toolbar, four purchase cards
 * each with a status icon, a restore control, help rows, a loading overlay and a no-internet
 * overlay. mapBindings fills a 24-slot array, with the root in slot 0 and the ids registered below
 * in slots 1 to 23. The private constructor casts each slot to its view type and passes it to the
 * base class in that class's parameter order. With no variables, the dirty flag only tracks
 * whether a rebind is pending.
 */
package com.lorrilio.imagestatus.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.manchesterapps.picturequotesandstatus.R;

public class ActivityPremiumFeaturesBinding extends ActivityPremiumFeaturesBinding2 {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the array that mapBindings returns.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Numbering starts at 1 because slot 0 holds the root. Changing a number here means
        // changing the matching index in the private constructor.
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.iv_back, 2);
        sViewsWithIds.put(R.id.tv_title, 3);
        sViewsWithIds.put(R.id.layout_features, 4);
        // Each purchase card is followed by its status icon: remove ads uses 5 and 6, remove
        // watermark 7 and 8, premium images 9 and 10, and combo 11 and 12.
        sViewsWithIds.put(R.id.cv_remove_ads, 5);
        sViewsWithIds.put(R.id.iv_remove_ads_status, 6);
        sViewsWithIds.put(R.id.cv_remove_watermark, 7);
        sViewsWithIds.put(R.id.iv_remove_watermark_status, 8);
        sViewsWithIds.put(R.id.cv_premium_images, 9);
        sViewsWithIds.put(R.id.iv_premium_images_status, 10);
        sViewsWithIds.put(R.id.cv_combo, 11);
        sViewsWithIds.put(R.id.iv_combo_status, 12);
        sViewsWithIds.put(R.id.btn_restore, 13);
        sViewsWithIds.put(R.id.separator, 14);
        sViewsWithIds.put(R.id.ll_faq, 15);
        sViewsWithIds.put(R.id.ll_contact_us, 16);
        sViewsWithIds.put(R.id.ll_purchase_validation, 17);
        sViewsWithIds.put(R.id.tvAppVersion, 18);
        // The loading layout and its progress bar take slots 19 and 20. The no-internet layout,
        // its text and the retry icon take 21 to 23.
        sViewsWithIds.put(R.id.layout_loading, 19);
        sViewsWithIds.put(R.id.pb_loading, 20);
        sViewsWithIds.put(R.id.layout_no_internet, 21);
        sViewsWithIds.put(R.id.tv_no_internet, 22);
        sViewsWithIds.put(R.id.iv_retry, 23);
    }

    private final RelativeLayout rootLayout;

    /**
     * Starts at -1 so hasPendingBindings reports true; the constructor then sets it to 1.
     */
    private long dirtyFlags = -1;


    public ActivityPremiumFeaturesBinding(DataBindingComponent bindingComponent, View root) {
        // The array holds 24 slots: one for the root plus the 23 registered ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 24, sIncludes, sViewsWithIds));
    }

    private ActivityPremiumFeaturesBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments do not follow slot order, so a slot cannot be read off the argument position.
        // For example, the combo card in slot 11 comes first, and slot 13, the restore control, is
        // passed last as a TextView.
        super(bindingComponent, root, 0
                , (androidx.cardview.widget.CardView) bindings[11]
                , (androidx.cardview.widget.CardView) bindings[9]
                , (androidx.cardview.widget.CardView) bindings[5]
                , (androidx.cardview.widget.CardView) bindings[7]
                , (androidx.cardview.widget.CardView) bindings[16]
                , (androidx.cardview.widget.CardView) bindings[15]
                , (androidx.cardview.widget.CardView) bindings[17]
                , (android.widget.ImageView) bindings[2]
                , (android.widget.ImageView) bindings[12]
                , (android.widget.ImageView) bindings[10]
                , (android.widget.ImageView) bindings[6]
                , (android.widget.ImageView) bindings[8]
                , (android.widget.ImageView) bindings[23]
                , (android.widget.LinearLayout) bindings[4]
                , (android.widget.RelativeLayout) bindings[21]
                , (android.widget.LinearLayout) bindings[19]
                , (com.jpardogo.android.googleprogressbar.library.GoogleProgressBar) bindings[20]
                , (android.view.View) bindings[14]
                , (androidx.appcompat.widget.Toolbar) bindings[1]
                , (android.widget.TextView) bindings[3]
                , (android.widget.TextView) bindings[18]
                , (android.widget.TextView) bindings[22]
                , (android.widget.TextView) bindings[13]
        );
        this.rootLayout = (RelativeLayout) bindings[0];
        // Clears the root's tag before setRootTag stores this binding on the root view.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and asks for a rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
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
        synchronized (this) {
            // Nothing is bound, so executing only clears the pending flag.
            this.dirtyFlags = 0;
        }
    }
}
