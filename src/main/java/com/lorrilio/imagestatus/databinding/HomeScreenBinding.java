/*
 * Holds the views of a quote-editing home screen as public final fields for a subclass that maps
 * the layout. The protected constructor receives the views in a fixed positional order and stores
 * most of them under field names that differ from their parameter names. The views include header
 * and footer texts, a row of option layouts, a buttons list, an ad container and a nested toolbar
 * binding.
 */
package com.lorrilio.imagestatus.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.lorrilio.imagestatus.myUtil.DividerView;
import com.lorrilio.imagestatus.myUtil.OpacityTextView;

public abstract class HomeScreenBinding extends ViewDataBinding {
    public final RelativeLayout rootLayout;
    public final ImageView appIcon;
    public final DividerView topDivider;
    public final DividerView bottomDivider;
    public final RelativeLayout headerLayout;
    public final LinearLayout optionsLayout;
    public final LinearLayout shareLayout;
    public final LinearLayout saveLayout;
    public final LinearLayout deleteLayout;
    public final RelativeLayout toolbarLayout;
    public final LinearLayout styleLayout;
    public final LinearLayout fontLayout;
    public final LinearLayout colorLayout;
    public final LinearLayout sizeLayout;
    public final LinearLayout alignLayout;
    public final LinearLayout spacingLayout;
    public final LinearLayout borderLayout;
    public final LinearLayout shadowLayout;
    public final View separator;
    public final RelativeLayout bottomBar;
    public final RecyclerView itemsList;
    public final FrameLayout adContainer;
    /**
     * A nested binding rather than a view, so it carries its own views and rebind state.
     */
    public final CreateQuoteToolbarBinding includedToolbar;
    public final FrameLayout progressContainer;
    public final OpacityTextView titleText;
    public final OpacityTextView subtitleText;
    public final OpacityTextView footerText;
    public final TextView counterText;

    /**
     * Every argument is positional, and eight LinearLayouts run in a row from llStyle to llShadow.
     * A call that swaps two of them compiles but attaches the wrong view to fields such as
     * fontLayout or colorLayout.
     */
    protected HomeScreenBinding(Object _bindingComponent, View _root, int _localFieldCount
            , androidx.cardview.widget.CardView cardEditor
            , RelativeLayout rl
            , ImageView ivApp
            , android.widget.ImageView moreBtn
            , android.widget.ImageView nextBtn
            , android.widget.ImageView prevBtn
            , android.widget.ImageView randomBtn
            , android.widget.ImageView redoBtn
            , android.widget.ImageView saveBtn
            , DividerView dividerTop
            , DividerView dividerBottom
            , RelativeLayout headerLayout
            , LinearLayout llOptions
            , LinearLayout llShare
            , LinearLayout llSave
            , LinearLayout llDelete
            , RelativeLayout llToolbar
            , LinearLayout llStyle
            , LinearLayout llFont
            , LinearLayout llColor
            , LinearLayout llRotation
            , LinearLayout llAlign
            , LinearLayout llSpacing
            , LinearLayout llBorder
            , LinearLayout llShadow
            , View separator
            , RelativeLayout toolbarLayout
            , RecyclerView rvButtons
            , FrameLayout bannerLayout
            , CreateQuoteToolbarBinding shareActionToolbar
            , FrameLayout transparentLayout
            , OpacityTextView tvHeaderText
            , OpacityTextView tvHeaderName
            , OpacityTextView tvQuoteText
            , TextView tvWordCount
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        // Field names are chosen here, not by the parameters. For example, rl becomes rootLayout
        // and tvWordCount becomes counterText.
        this.rootLayout = rl;
        this.appIcon = ivApp;
        this.topDivider = dividerTop;
        this.bottomDivider = dividerBottom;
        this.headerLayout = headerLayout;
        this.optionsLayout = llOptions;
        this.shareLayout = llShare;
        this.saveLayout = llSave;
        this.deleteLayout = llDelete;
        // The field toolbarLayout takes the llToolbar argument. The parameter that is itself named
        // toolbarLayout is stored in bottomBar below, because the parameter shadows the field
        // inside this constructor.
        this.toolbarLayout = llToolbar;
        this.styleLayout = llStyle;
        this.fontLayout = llFont;
        this.colorLayout = llColor;
        // The sizeLayout field is filled from the llRotation parameter.
        this.sizeLayout = llRotation;
        this.alignLayout = llAlign;
        this.spacingLayout = llSpacing;
        this.borderLayout = llBorder;
        this.shadowLayout = llShadow;
        this.separator = separator;
        // Here toolbarLayout means the parameter, not the field set above, so bottomBar gets the
        // RelativeLayout passed in that later position.
        this.bottomBar = toolbarLayout;
        this.itemsList = rvButtons;
        this.adContainer = bannerLayout;
        this.includedToolbar = shareActionToolbar;
        this.progressContainer = transparentLayout;
        this.titleText = tvHeaderText;
        this.subtitleText = tvHeaderName;
        this.footerText = tvQuoteText;
        this.counterText = tvWordCount;
    }
}
