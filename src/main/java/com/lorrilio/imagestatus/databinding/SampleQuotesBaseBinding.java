/*
 * Abstract base binding that hands the binding component, root and local field count to
 * ViewDataBinding and keeps an AdView, a floating action button, a RecyclerView and a toolbar
 * binding as public final fields; the two LinearLayout parameters are not stored.
 */
package com.lorrilio.imagestatus.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public abstract class SampleQuotesBaseBinding extends ViewDataBinding {

    public final AdView adView;
    public final FloatingActionButton floatingButton;
    public final RecyclerView recyclerView;
    /**
     * A nested binding for an included toolbar layout, held in place of a view.
     */
    public final SampleQuotesToolbarBindingBase toolbarBinding;

    protected SampleQuotesBaseBinding(Object bindingComponent, View root, int localFieldCount
            , AdView adView
            , LinearLayout adZone
            , LinearLayout bannerContainer
            , FloatingActionButton floatingButton
            , RecyclerView recyclerView
            , SampleQuotesToolbarBindingBase toolbarBinding
    ) {
        super(bindingComponent, root, localFieldCount);
        this.adView = adView;
        this.floatingButton = floatingButton;
        this.recyclerView = recyclerView;
        this.toolbarBinding = toolbarBinding;
    }

}
