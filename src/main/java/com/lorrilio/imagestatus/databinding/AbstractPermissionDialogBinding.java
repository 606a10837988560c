/*
 * Base binding for a permission dialog that exposes its root frame, a card and three text views,
 * each set once by a subclass from its mapped views.
 */
package com.lorrilio.imagestatus.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

public abstract class AbstractPermissionDialogBinding extends ViewDataBinding {

    public final FrameLayout layoutMain;

    public final CardView cardView;

    public final TextView giveDialogText;
    public final TextView permissionRequiredText;
    public final TextView policyDeclineText;

    /**
     * Arguments map by position, not by name: ti becomes giveDialogText, swt becomes
     * permissionRequiredText and cc becomes policyDeclineText, so a subclass must pass the texts
     * in that order.
     */
    protected AbstractPermissionDialogBinding(Object bindingComponent, View view, int count,
                               FrameLayout fl, CardView cv, TextView ti, TextView swt, TextView cc) {
        super(bindingComponent, view, count);

        layoutMain = fl;
        cardView = cv;
        giveDialogText = ti;
        permissionRequiredText = swt;
        policyDeclineText = cc;
    }
}
