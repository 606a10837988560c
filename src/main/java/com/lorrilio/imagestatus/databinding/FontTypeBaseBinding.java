/*
 * Holds a row's root layout and its name label as public final views, set once by a subclass that
 * finds them in the inflated row.
 */
package com.lorrilio.imagestatus.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class FontTypeBaseBinding extends ViewDataBinding {
    // region Declaration Fields
    public final LinearLayout fontTypeLayout;
    public final TextView fontTypeName;

    // endregion
    protected FontTypeBaseBinding(final Object bindingComponent, final View root, final int localFieldCount
            , final LinearLayout fontTypeLayout
            , final TextView fontTypeName) {
        // The base class receives the root and the field count first.
        super(bindingComponent, root, localFieldCount);
        this.fontTypeLayout = fontTypeLayout;
        this.fontTypeName = fontTypeName;
    }

}
