/*
 * Binds a native ad layout: the constructor maps the root and nine id-mapped ad views, from the
 * icon and title to the media and call-to-action button, into ten slots and passes them to
 * AbstractNativeAdBinding. After clearing the root's tag and registering itself on the root, it
 * marks itself dirty. The later rebind does nothing beyond resetting dirtyFlags, since it binds no
 * variables.
 */
package com.lorrilio.imagestatus.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.facebook.ads.MediaView;
import com.manchesterapps.picturequotesandstatus.R;

public class NativeAdBinding extends AbstractNativeAdBinding {

    private static final ViewDataBinding.IncludedLayouts INCLUDES;
    private static final SparseIntArray VIEWS_WITH_IDS;

    static {
        INCLUDES = null;

        VIEWS_WITH_IDS = new SparseIntArray();
        VIEWS_WITH_IDS.put(R.id.ad_unit, 1);
        VIEWS_WITH_IDS.put(R.id.native_ad_icon, 2);
        VIEWS_WITH_IDS.put(R.id.native_ad_title, 3);
        VIEWS_WITH_IDS.put(R.id.native_ad_sponsored_label, 4);
        VIEWS_WITH_IDS.put(R.id.ad_choices_container, 5);
        VIEWS_WITH_IDS.put(R.id.native_ad_media, 6);
        VIEWS_WITH_IDS.put(R.id.native_ad_social_context, 7);
        VIEWS_WITH_IDS.put(R.id.native_ad_body, 8);
        VIEWS_WITH_IDS.put(R.id.native_ad_call_to_action, 9);
    }

    private long dirtyFlags = -1L;

    public NativeAdBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, INCLUDES, VIEWS_WITH_IDS));
    }

    private NativeAdBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass order: ad choices container (slot 5), ad unit (1), body
        // (8), button (9), icon (2), media (6), social context (7), sponsored label (4), title
        // (3), then the root (0).
        super(bindingComponent, root, 0,
                (LinearLayout) bindings[5],
                (LinearLayout) bindings[1],
                (TextView) bindings[8],
                (Button) bindings[9],
                (MediaView) bindings[2],
                (MediaView) bindings[6],
                (TextView) bindings[7],
                (TextView) bindings[4],
                (TextView) bindings[3],
                (LinearLayout) bindings[0]);
        // Uses the rootLayout field the superclass has just stored from slot 0.
        this.rootLayout.setTag(null);
        setRootTag(root);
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
