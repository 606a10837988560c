/*
 * Holds a progress overlay's relative layout, inner linear layout and progress bar as public final
 * fields. A subclass constructor assigns them once, after the base class records the root.
 */
package com.lorrilio.imagestatus.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class ProgressLayoutBinding extends ViewDataBinding {
    // region Declaration Fields
    public final RelativeLayout relativeLayout;
    public final LinearLayout linearLayout;
    public final ProgressBar progressBar;

    // endregion
    protected ProgressLayoutBinding(final Object bindingComponent, final View root, final int localFieldCount
            , final RelativeLayout relativeLayout
            , final LinearLayout linearLayout
            , final ProgressBar progressBar
            , final TextView textView) {
        // The root and observed-field count must reach ViewDataBinding before any field is set.
        super(bindingComponent, root, localFieldCount);
        this.relativeLayout = relativeLayout;
        this.linearLayout = linearLayout;
        this.progressBar = progressBar;
    }
}
