/*
 * Binds a no-internet notice with a message text and a try-again card and label, mapped into four
 * slots and passed to CardBaseBinding. As in the other simple bindings here, invalidateAll,
 * hasPendingBindings and executeBindings only manage one dirty flag, because nothing is
 * data-bound.
 */
package com.lorrilio.imagestatus.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.manchesterapps.picturequotesandstatus.R;

public class NoInternetBinding extends CardBaseBinding {

    private static final ViewDataBinding.IncludedLayouts INCLUDES;
    private static final SparseIntArray VIEWS_WITH_IDS;

    static {
        INCLUDES = null;

        VIEWS_WITH_IDS = new SparseIntArray();
        VIEWS_WITH_IDS.put(R.id.tv_no_internet, 1);
        VIEWS_WITH_IDS.put(R.id.cv_try_again, 2);
        VIEWS_WITH_IDS.put(R.id.tv_try_agian, 3);
    }

    // views
    private final RelativeLayout rootLayout;
    private long dirtyFlags = -1L;

    public NoInternetBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, INCLUDES, VIEWS_WITH_IDS));
    }

    private NoInternetBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The order is the card (slot 2), the message text (slot 1), then the try-again label
        // (slot 3), matching CardBaseBinding's parameters rather than slot numbers.
        super(bindingComponent, root, 0,
                (CardView) bindings[2],
                (TextView) bindings[1],
                (TextView) bindings[3]);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Called last so the first rebind is requested only after every field is set.
        invalidateAll();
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
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }
}
