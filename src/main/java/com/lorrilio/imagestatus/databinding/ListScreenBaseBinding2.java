/*
 * Holds an ad view, a floating action button, a list and a nested toolbar binding as public final
 * fields for a list screen, assigned once by a subclass constructor.
 */
package com.lorrilio.imagestatus.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public abstract class ListScreenBaseBinding2 extends ViewDataBinding {
    // region Declaration Fields
    public final AdView adView;
    public final FloatingActionButton fab;
    public final RecyclerView recyclerView;
    /**
     * This is a nested binding rather than a view, so the toolbar's own views are reached through
     * it.
     */
    public final BaseToolbarBinding toolbar;

    // endregion
    protected ListScreenBaseBinding2(final Object bindingComponent, final View root, final int localFieldCount
            , final AdView adView
            , final LinearLayout layout
            , final LinearLayout layoutAux
            , final FloatingActionButton fab
            , final RecyclerView recyclerView
            , final BaseToolbarBinding toolbar) {
        // The root and observed-field count go to the data binding base class first.
        super(bindingComponent, root, localFieldCount);
        this.adView = adView;
        this.fab = fab;
        this.recyclerView = recyclerView;
        this.toolbar = toolbar;
    }
}
