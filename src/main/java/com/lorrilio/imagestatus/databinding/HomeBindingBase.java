/*
 * Base binding that exposes the views of a home layout as public final fields for callers to use
 * directly. A concrete subclass must pass each view, already cast, to the protected constructor.
 * That constructor hands the root and local field count to ViewDataBinding and then stores each
 * view unchanged.
 */
package com.lorrilio.imagestatus.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.jpardogo.android.googleprogressbar.library.GoogleProgressBar;

public abstract class HomeBindingBase extends ViewDataBinding {
  @NonNull
  public final CardView cardTop;

  @NonNull
  public final CardView cardBottom;

  @NonNull
  public final FloatingActionButton fab;

  @NonNull
  public final LinearLayout layoutContainer;

  @NonNull
  public final GoogleProgressBar progressBar;

  @NonNull
  public final RecyclerView rvItems;

  @NonNull
  public final TextView tvTitle;

  /**
   * Parameter order is fixed, and neighbours of the same type can be swapped without a compile
   * error. For example, passing cardBottom where cardTop is expected compiles and silently wires
   * the wrong card.
   */
  protected HomeBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
      CardView cardTop, CardView cardBottom, FloatingActionButton fab, LinearLayout layoutContainer,
      GoogleProgressBar progressBar, RecyclerView rvItems, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardTop = cardTop;
    this.cardBottom = cardBottom;
    this.fab = fab;
    this.layoutContainer = layoutContainer;
    this.progressBar = progressBar;
    this.rvItems = rvItems;
    this.tvTitle = tvTitle;
  }
}
