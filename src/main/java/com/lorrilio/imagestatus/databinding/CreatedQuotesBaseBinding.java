/*
 * Abstract base binding that forwards the binding component, root and local field count to
 * ViewDataBinding and keeps the header, footer, image view and RecyclerView as public final
 * fields; of its six view parameters, the ad zone and toolbar are taken but not stored.
 */
package com.lorrilio.imagestatus.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class CreatedQuotesBaseBinding extends ViewDataBinding {

    public final LinearLayout headerLayout;
    public final LinearLayout footerLayout;
    public final ImageView imageView;
    public final RecyclerView recyclerView;

    protected CreatedQuotesBaseBinding(Object bindingComponent, View root, int localFieldCount, LinearLayout headerLayout, LinearLayout adZone, LinearLayout footerLayout, ImageView imageView, RecyclerView recyclerView, Toolbar toolbar) {
        super(bindingComponent, root, localFieldCount);
        this.headerLayout = headerLayout;
        this.footerLayout = footerLayout;
        this.imageView = imageView;
        this.recyclerView = recyclerView;
    }
}
