/*
 * Base binding for a native ad layout; its concrete subclass maps the inflated views and passes
 * them in, and the outer root layout is the one field this class declares.
 */
package com.lorrilio.imagestatus.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.facebook.ads.MediaView;

public abstract class AbstractNativeAdBinding extends ViewDataBinding {

    // views
    public final LinearLayout rootLayout;

    /**
     * Forwards the binding component, root and observed-field count to ViewDataBinding before
     * storing rootLayout, whose tag NativeAdBinding then clears.
     */
    protected AbstractNativeAdBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                      LinearLayout adChoicesContainer, LinearLayout adUnit,
                                      TextView nativeAdBody, Button nativeAdCallToAction,
                                      MediaView nativeAdIcon, MediaView nativeAdMedia,
                                      TextView nativeAdSocialContext, TextView nativeAdSponsoredLabel,
                                      TextView nativeAdTitle, LinearLayout rootLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
    }
}
