/*
 * Base binding for a row layout that exposes a container LinearLayout and a label TextView as
 * public final fields. A subclass supplies both views, cast, through the protected constructor,
 * which first passes the root to ViewDataBinding.
 */
package com.lorrilio.imagestatus.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ListRowBindingBase extends ViewDataBinding {
  @NonNull
  public final LinearLayout llContainer;

  @NonNull
  public final TextView tvLabel;

  protected ListRowBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout llContainer, TextView tvLabel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llContainer = llContainer;
    this.tvLabel = tvLabel;
  }
}
