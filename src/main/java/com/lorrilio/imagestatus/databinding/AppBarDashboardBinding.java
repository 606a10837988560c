/*
 * Binds the dashboard app bar. It exposes the toolbar with its title and menu button, a
 * create-quote button, a combo offer card with a close icon and two text lines, and the nested
 * binding for the quotes list. The constructor only stores references, and the list's own views
 * are reached through the content binding rather than directly.
 */
package com.lorrilio.imagestatus.databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

public abstract class AppBarDashboardBinding extends ViewDataBinding {

    /**
     * The nested binding through which the list layout's views are reached.
     */
    public final QuotesListBindingBase content;

    public final CardView comboBanner;

    public final ImageView comboBannerClose;

    public final ImageView btnCreateQuote;

    public final ImageButton btnMenu;

    public final Toolbar toolbar;

    public final TextView tvTitle;

    public final TextView tvComboTitle;

    public final TextView tvComboSubtitle;

    /**
     * The combo card, its close icon and its two text views arrive as cvGoPremium,
     * ivCancelGoPremium, tvInApp1 and tvInApp2.
     */
    protected AppBarDashboardBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                     QuotesListBindingBase contentDashboard, CardView cvGoPremium,
                                     ImageView ivCancelGoPremium, ImageView ivCreateQuoteDash,
                                     ImageButton ivNavButton, Toolbar toolbarDashboard, TextView tvAppTitle,
                                     TextView tvInApp1, TextView tvInApp2) {
        super(_bindingComponent, _root, _localFieldCount);
        this.content = contentDashboard;
        this.comboBanner = cvGoPremium;
        this.comboBannerClose = ivCancelGoPremium;
        this.btnCreateQuote = ivCreateQuoteDash;
        this.btnMenu = ivNavButton;
        this.toolbar = toolbarDashboard;
        this.tvTitle = tvAppTitle;
        this.tvComboTitle = tvInApp1;
        this.tvComboSubtitle = tvInApp2;
    }
}
