/*
 * Base binding that exposes a restore button and a close image as public non-null fields. Both are
 * set once by the protected constructor after it passes the root to ViewDataBinding.
 */
package com.lorrilio.imagestatus.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class RestoreDialogBindingBase extends ViewDataBinding {
  @NonNull
  public final Button btnRestore;

  @NonNull
  public final ImageView ivClose;

  protected RestoreDialogBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnRestore, ImageView ivClose) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnRestore = btnRestore;
    this.ivClose = ivClose;
  }
}
