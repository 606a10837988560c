/*
 * Shared base for the two quotes-list layouts, exposing their views under role names so callers
 * can drive either layout through one type. The protected constructor takes 23 views in a fixed
 * order and hands the root to ViewDataBinding. It stores most of the views under different names;
 * for example, tvYes becomes btnRateNow and tvConnectionProb becomes tvError. Fields without
 * @NonNull may be null, depending on which subclass built the binding.
 */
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
  public final LinearLayout adLayout;

  /**
   * Holds the cardLoadMore argument, a CardView. The GoogleProgressBar passed as pbLoadMore goes
   * to pbLoadMoreLegacy instead. QuotesListBinding passes null here, so check before use.
   */
  public final CardView pbLoadMore;

  public final CardView pbLoading;

  @NonNull
  public final CardView btnRetry;

  @NonNull
  public final FloatingActionButton fabScrollTop;

  @NonNull
  public final View layoutGoPremium;

  @NonNull
  public final LinearLayout errorLayout;

  @NonNull
  public final LinearLayout errorLayoutMore;

  /**
   * Null when built by QuotesListBinding, as are pbLoading and btnCompleteUpdate;
   * QuotesListWithUpdateBinding fills all of them.
   */
  public final LinearLayout updateLayout;

  @NonNull
  public final LinearLayout rateLayout;

  @NonNull
  public final GoogleProgressBar pbLoadMoreLegacy;

  @NonNull
  public final GoogleProgressBar pbLoadingLegacy;

  @NonNull
  public final RecyclerView rvQuotes;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final TextView tvError;

  @NonNull
  public final TextView btnRateLater;

  public final TextView btnCompleteUpdate;

  @NonNull
  public final TextView btnRetryMore;

  @NonNull
  public final TextView tvErrorMore;

  @NonNull
  public final TextView btnRateNow;

  /**
   * Subclasses must pass views in exactly this order. Several neighbours share a type, such as
   * four LinearLayouts and six TextViews in a row, so a swap compiles and wires the wrong view.
   */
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
    this.adLayout = adZone;
    this.pbLoadMore = cardLoadMore;
    this.pbLoading = cardLoading;
    this.btnRetry = cardTryAgain;
    this.fabScrollTop = fab;
    this.layoutGoPremium = layoutGoPremium;
    this.errorLayout = layoutTryAgain;
    this.errorLayoutMore = layoutTryMore;
    this.updateLayout = llAppUpdate;
    this.rateLayout = llRateApp;
    this.pbLoadMoreLegacy = pbLoadMore;
    this.pbLoadingLegacy = pbLoading;
    this.rvQuotes = rvQuoteList;
    this.swipeRefresh = swipeQuotesList;
    this.tvError = tvConnectionProb;
    this.btnRateLater = tvNo;
    this.btnCompleteUpdate = tvRestart;
    this.btnRetryMore = tvRetryMore;
    // The names cross over here: tvTryMore feeds tvErrorMore, while tvRetryMore fed btnRetryMore
    // on the line above.
    this.tvErrorMore = tvTryMore;
    this.btnRateNow = tvYes;
  }
}
