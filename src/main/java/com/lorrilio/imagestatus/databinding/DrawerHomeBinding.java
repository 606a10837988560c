/*
 * Base binding for the home screen's navigation drawer, exposing the drawer, its included app bar
 * binding, the menu entries and the categories list as final fields. A concrete subclass maps the
 * inflated views and passes them to the protected constructor in its parameter order.
 */
package com.lorrilio.imagestatus.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

public abstract class DrawerHomeBinding extends ViewDataBinding {

    public final AppBarDashboardBinding appBar;

    public final LinearLayout menuCreatedQuotes;

    public final LinearLayout menuDownloaded;

    public final LinearLayout menuLikedQuotes;

    public final CardView menuCreateQuote;

    public final CardView menuPremium;

    public final DrawerLayout drawerLayout;

    public final ImageView navFooter;

    public final LinearLayout navHeader;

    public final LinearLayout menuSettings;

    public final RecyclerView rvCategories;

    /**
     * Generic parameter names map onto menu fields by position: containerOne to menuCreatedQuotes,
     * cardTwo to menuPremium, menuIcon to navFooter and containerFive to menuSettings, so a
     * subclass must pass views in exactly this order.
     */
    protected DrawerHomeBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                AppBarDashboardBinding appbar, LinearLayout containerOne,
                                LinearLayout containerTwo, LinearLayout containerThree,
                                CardView cardOne, CardView cardTwo, DrawerLayout drawerLayout,
                                ImageView menuIcon, LinearLayout containerFour,
                                LinearLayout containerFive, RecyclerView recyclerView,
                                TextView tvUserRole, TextView tvUserCurrent) {
        super(_bindingComponent, _root, _localFieldCount);
        this.appBar = appbar;
        this.menuCreatedQuotes = containerOne;
        this.menuDownloaded = containerTwo;
        this.menuLikedQuotes = containerThree;
        this.menuCreateQuote = cardOne;
        this.menuPremium = cardTwo;
        this.drawerLayout = drawerLayout;
        this.navFooter = menuIcon;
        this.navHeader = containerFour;
        this.menuSettings = containerFive;
        this.rvCategories = recyclerView;
    }
}
