/*
 * Binds the splash layout. One id maps to slot 1, which is cast to LottieAnimationView for
 * BaseSplashBinding, and the RelativeLayout root at slot 0 stays here. The dirty flag starts at
 * -1, is set to 1 by invalidateAll in the constructor, and is reset to 0 by executeBindings.
 */
package com.lorrilio.imagestatus.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.manchesterapps.picturequotesandstatus.R;

public class SplashScreenBinding extends BaseSplashBinding {

    private static final ViewDataBinding.IncludedLayouts INCLUDES;
    private static final SparseIntArray VIEWS_WITH_IDS;

    static {
        INCLUDES = null;
        VIEWS_WITH_IDS = new SparseIntArray();
        VIEWS_WITH_IDS.put(R.id.ltSplashScreenr, 1);
    }

    private final RelativeLayout rootLayout;

    private long mDirtyFlags = -1;

    public SplashScreenBinding(DataBindingComponent bindingComponent, View root) {
        // Two slots: the root and the animation view.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, INCLUDES, VIEWS_WITH_IDS));
    }

    private SplashScreenBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (LottieAnimationView) bindings[1]
        );
        this.rootLayout = (RelativeLayout) bindings[0];
        // Clears the root's tag, then setRootTag attaches this binding to root so it can be found
        // from the view.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Marks a rebind as pending. requestRebind is called after the lock is released.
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
            // Only resets the flag; the binding pass does not touch the animation view.
            this.mDirtyFlags = 0;
        }
    }
}
