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

    public final AppBarDashboardBinding navToolbar;

    public final LinearLayout containerOne;

    public final LinearLayout containerTwo;

    public final LinearLayout containerThree;

    public final CardView cardOne;

    public final CardView cardTwo;

    public final DrawerLayout drawerLayout;

    public final ImageView menuIcon;

    public final LinearLayout containerFour;

    public final LinearLayout containerFive;

    public final RecyclerView recyclerView;

    protected DrawerHomeBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                AppBarDashboardBinding appbar, LinearLayout containerOne,
                                LinearLayout containerTwo, LinearLayout containerThree,
                                CardView cardOne, CardView cardTwo, DrawerLayout drawerLayout,
                                ImageView menuIcon, LinearLayout containerFour,
                                LinearLayout containerFive, RecyclerView recyclerView,
                                TextView tvUserRole, TextView tvUserCurrent) {
        super(_bindingComponent, _root, _localFieldCount);
        this.navToolbar = appbar;
        this.containerOne = containerOne;
        this.containerTwo = containerTwo;
        this.containerThree = containerThree;
        this.cardOne = cardOne;
        this.cardTwo = cardTwo;
        this.drawerLayout = drawerLayout;
        this.menuIcon = menuIcon;
        this.containerFour = containerFour;
        this.containerFive = containerFive;
        this.recyclerView = recyclerView;
    }
}
