/*
 * Holds the views of the downloaded-quotes screens as final fields, plus the binding of the
 * included toolbar. Two subclasses fill it from their slot arrays, one with and one without a
 * loading card. Each field is assigned once in the constructor.
 */
package com.lorrilio.imagestatus.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.jpardogo.android.googleprogressbar.library.GoogleProgressBar;

public abstract class DownloadedQuotesBindingBase extends androidx.databinding.ViewDataBinding {
public final com.google.android.gms.ads.AdView adView;
public final CardView cardBackToHome;
/**
 * Null when built by DownloadedQuotesBinding, which passes no loading card, and set when built by
 * DownloadedQuotesWithLoadingBinding. Callers that may hold either binding must check for null.
 */
public final CardView cardLoading;
public final FloatingActionButton fab;
public final LinearLayout noDownloadedLayout;
public final GoogleProgressBar progressBar;
public final RecyclerView downloadedList;
/**
 * Nested binding for the toolbar_main include. The subclasses register it as a contained binding
 * and forward invalidate and execute calls to it.
 */
public final BaseToolbarBinding toolbarInclude;
/**
 * Parameter order must match what both subclasses pass; the two CardView arguments in particular
 * can be swapped without a compile error.
 */
protected DownloadedQuotesBindingBase(Object _bindingComponent, View _root, int _localFieldCount
    , com.google.android.gms.ads.AdView adView, android.widget.LinearLayout adZone,
     android.widget.LinearLayout bannerContainer, androidx.cardview.widget.CardView cardBackToHome,
     androidx.cardview.widget.CardView cardLoading, com.google.android.material.floatingactionbutton.FloatingActionButton fab,
     android.widget.LinearLayout noDownloadedLayout,
     com.jpardogo.android.googleprogressbar.library.GoogleProgressBar progressBar,
     androidx.recyclerview.widget.RecyclerView downloadedList,
     BaseToolbarBinding toolbarInclude) {
    super(_bindingComponent, _root, _localFieldCount);
    this.adView = adView;
    this.cardBackToHome = cardBackToHome;
    this.cardLoading = cardLoading;
    this.fab = fab;
    this.noDownloadedLayout = noDownloadedLayout;
    this.progressBar = progressBar;
    this.downloadedList = downloadedList;
    this.toolbarInclude = toolbarInclude;
}
}
