package com.lorrilio.imagestatus.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.gms.ads.AdView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.jpardogo.android.googleprogressbar.library.GoogleProgressBar;

public abstract class QuotesListBindingBase extends ViewDataBinding {
  @NonNull
  public final AdView adView;

  @NonNull
  public final LinearLayout adZone;

  public final CardView cardLoadMore;

  public final CardView cardLoading;

  @NonNull
  public final CardView cardTryAgain;

  @NonNull
  public final FloatingActionButton fab;

  @NonNull
  public final View layoutGoPremium;

  @NonNull
  public final LinearLayout layoutTryAgain;

  @NonNull
  public final LinearLayout layoutTryMore;

  public final LinearLayout llAppUpdate;

  @NonNull
  public final LinearLayout llRateApp;

  @NonNull
  public final GoogleProgressBar pbLoadMore;

  @NonNull
  public final GoogleProgressBar pbLoading;

  @NonNull
  public final RecyclerView rvQuoteList;

  @NonNull
  public final SwipeRefreshLayout swipeQuotesList;

  @NonNull
  public final TextView tvConnectionProb;

  @NonNull
  public final TextView tvNo;

  public final TextView tvRestart;

  @NonNull
  public final TextView tvRetryMore;

  @NonNull
  public final TextView tvTryMore;

  @NonNull
  public final TextView tvYes;

  protected QuotesListBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
      AdView adView, LinearLayout adZone, LinearLayout bannerContainer, CardView cardLoadMore,
      CardView cardLoading, CardView cardTryAgain, FloatingActionButton fab,
      ImageView ivCancelGoPremium, View layoutGoPremium, LinearLayout layoutTryAgain,
      LinearLayout layoutTryMore, LinearLayout llAppUpdate, LinearLayout llRateApp,
      GoogleProgressBar pbLoadMore, GoogleProgressBar pbLoading, RecyclerView rvQuoteList,
      SwipeRefreshLayout swipeQuotesList, TextView tvConnectionProb, TextView tvNo,
      TextView tvRestart, TextView tvRetryMore, TextView tvTryMore, TextView tvYes) {
    super(_bindingComponent, _root, _localFieldCount);
    this.adView = adView;
    this.adZone = adZone;
    this.cardLoadMore = cardLoadMore;
    this.cardLoading = cardLoading;
    this.cardTryAgain = cardTryAgain;
    this.fab = fab;
    this.layoutGoPremium = layoutGoPremium;
    this.layoutTryAgain = layoutTryAgain;
    this.layoutTryMore = layoutTryMore;
    this.llAppUpdate = llAppUpdate;
    this.llRateApp = llRateApp;
    this.pbLoadMore = pbLoadMore;
    this.pbLoading = pbLoading;
    this.rvQuoteList = rvQuoteList;
    this.swipeQuotesList = swipeQuotesList;
    this.tvConnectionProb = tvConnectionProb;
    this.tvNo = tvNo;
    this.tvRestart = tvRestart;
    this.tvRetryMore = tvRetryMore;
    this.tvTryMore = tvTryMore;
    this.tvYes = tvYes;
  }
}
