/*
 * Binds the color palette cell layout. The static table maps two view ids to slots 1 and 2 of the
 * array that mapBindings fills, with slot 0 holding the root card. The constructor casts those
 * slots into the base fields. The dirty flag only tracks whether a rebind is pending:
 * invalidateAll sets it and executeBindings clears it.
 */
package com.lorrilio.imagestatus.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.manchesterapps.picturequotesandstatus.R;

public class ColorPaletteItemBinding extends BaseColorPaletteBinding {

    private static final ViewDataBinding.IncludedLayouts INCLUDES;
    private static final SparseIntArray VIEWS_WITH_IDS;

    static {
        INCLUDES = null;
        VIEWS_WITH_IDS = new SparseIntArray();
        VIEWS_WITH_IDS.put(R.id.iv_color_palate, 1);
        VIEWS_WITH_IDS.put(R.id.iv_selected, 2);
    }

    /**
     * Starts at -1, but invalidateAll in the constructor overwrites it with 1.
     */
    private long mDirtyFlags = -1;

    public ColorPaletteItemBinding(DataBindingComponent bindingComponent, View root) {
        // An array size of 3 covers slot 0 for the root plus the two id slots, 1 and 2.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, INCLUDES, VIEWS_WITH_IDS));
    }

    private ColorPaletteItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (CardView) bindings[0]
                , (ImageView) bindings[1]
                , (ImageView) bindings[2]
        );
        this.rootCard.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Any non-zero value counts as pending, so after this hasPendingBindings returns true
            // until executeBindings runs.
            this.mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }
}
