/*
 * Base binding for the liked-quotes layout that keeps four of the six views it receives as public
 * non-null fields. Subclasses cast each view and pass it to the protected constructor.
 */
package com.lorrilio.imagestatus.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class LikedQuotesBindingBase extends ViewDataBinding {
  @NonNull
  public final LinearLayout adView;

  @NonNull
  public final LinearLayout bannerContainer;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final RecyclerView rvLikedQuotes;

  protected LikedQuotesBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout adView, LinearLayout adZone, LinearLayout bannerContainer, ImageView ivBack,
      RecyclerView rvLikedQuotes, Toolbar toolbar) {
    // The root and local field count go to ViewDataBinding first; the views are assigned after it,
    // unchanged.
    super(_bindingComponent, _root, _localFieldCount);
    this.adView = adView;
    this.bannerContainer = bannerContainer;
    this.ivBack = ivBack;
    this.rvLikedQuotes = rvLikedQuotes;
  }
}
