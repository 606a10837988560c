/*
 * Base binding for a settings screen, exposing the option containers, a switch, the included main
 * toolbar binding and a title text as final fields. A concrete subclass maps the inflated views
 * and passes them in the constructor's parameter order.
 */
package com.lorrilio.imagestatus.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.ViewDataBinding;

public abstract class SettingsOptionsBinding extends ViewDataBinding {

    public final LinearLayout containerOne;

    public final LinearLayout containerTwo;

    public final LinearLayout containerThree;

    public final LinearLayout containerFour;

    public final LinearLayout containerFive;

    public final SwitchCompat settingsSwitch;

    public final BaseToolbarBinding toolbarMain;

    public final TextView titleText;

    /**
     * Fields take their values by parameter name, so containerOne to containerFive,
     * settingsSwitch, toolbarMain and titleText must be passed in these positions; ViewDataBinding
     * receives the first three arguments.
     */
    protected SettingsOptionsBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                     LinearLayout containerOne, LinearLayout containerTwo, LinearLayout containerThree,
                                     LinearLayout containerFour, LinearLayout containerFive, LinearLayout containerSix,
                                     SwitchCompat settingsSwitch, BaseToolbarBinding toolbarMain, TextView titleText,
                                     TextView textSettings1, TextView textSettings2, TextView textSettings3,
                                     TextView textSettings4) {
        super(_bindingComponent, _root, _localFieldCount);
        this.containerOne = containerOne;
        this.containerTwo = containerTwo;
        this.containerThree = containerThree;
        this.containerFour = containerFour;
        this.containerFive = containerFive;
        this.settingsSwitch = settingsSwitch;
        this.toolbarMain = toolbarMain;
        this.titleText = titleText;
    }
}
