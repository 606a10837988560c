/*
 * Base binding exposing a RecyclerView and a BaseToolbarBinding as public final fields. A subclass
 * supplies both, already built, through the protected constructor. That constructor first hands
 * the root and local field count to ViewDataBinding.
 */
package com.lorrilio.imagestatus.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class RecyclerListBindingBase extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final BaseToolbarBinding includedBinding;

  protected RecyclerListBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recyclerView, BaseToolbarBinding includedBinding) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.includedBinding = includedBinding;
  }
}
