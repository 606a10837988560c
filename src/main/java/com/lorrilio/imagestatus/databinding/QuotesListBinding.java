/*
 * Binds the quotes list layout that lacks the update views to the shared QuotesListBindingBase.
 * mapBindings collects 20 slots: the root in 0 and 19 id-mapped views in 1 to 19. The private
 * constructor casts each into the base's 23-view argument list. Four arguments are null because
 * sViewsWithIds maps no ids for the loading card, load-more card, update strip or restart text, so
 * those base fields stay null for this binding. The dirty flag runs the usual rebind cycle, which
 * binds nothing.
 */
package com.lorrilio.imagestatus.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.gms.ads.AdView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.jpardogo.android.googleprogressbar.library.GoogleProgressBar;
import com.manchesterapps.picturequotesandstatus.R;

public class QuotesListBinding extends QuotesListBindingBase {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Maps 19 ids to slots 1 to 19. For example, R.id.pb_loading is slot 8 and R.id.pb_load_more is
   * slot 12, and both are cast to GoogleProgressBar below.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.swipe_quotes_list, 1);
    sViewsWithIds.put(R.id.rv_quote_list, 2);
    sViewsWithIds.put(R.id.layout_go_premium, 3);
    sViewsWithIds.put(R.id.iv_cancel_go_premium, 4);
    sViewsWithIds.put(R.id.ll_rate_app, 5);
    sViewsWithIds.put(R.id.tv_yes, 6);
    sViewsWithIds.put(R.id.tv_no, 7);
    sViewsWithIds.put(R.id.pb_loading, 8);
    sViewsWithIds.put(R.id.layout_try_again, 9);
    sViewsWithIds.put(R.id.tv_connection_prob, 10);
    sViewsWithIds.put(R.id.cv_try_again, 11);
    sViewsWithIds.put(R.id.pb_load_more, 12);
    sViewsWithIds.put(R.id.fab, 13);
    sViewsWithIds.put(R.id.layout_try_more, 14);
    sViewsWithIds.put(R.id.tv_try_more, 15);
    sViewsWithIds.put(R.id.tv_retry_more, 16);
    sViewsWithIds.put(R.id.adZone, 17);
    sViewsWithIds.put(R.id.banner_container, 18);
    sViewsWithIds.put(R.id.adView, 19);
  }

  // views
  @NonNull
  private final LinearLayout rootLayout;

  // runtime
  private long mDirtyFlags = -1L;

  public QuotesListBinding(DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
  }
  private QuotesListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Example trace: R.id.fab lands in slot 13, is cast to FloatingActionButton and becomes the
    // base's fabScrollTop. The null arguments sit in the cardLoadMore, cardLoading, llAppUpdate
    // and tvRestart positions. A slot pointing at a view of another type throws ClassCastException
    // here at construction.
    super(bindingComponent, root, 0
        , (AdView) bindings[19]
        , (LinearLayout) bindings[17]
        , (LinearLayout) bindings[18]
        , null
        , null
        , (CardView) bindings[11]
        , (FloatingActionButton) bindings[13]
        , (ImageView) bindings[4]
        , (View) bindings[3]
        , (LinearLayout) bindings[9]
        , (LinearLayout) bindings[14]
        , null
        , (LinearLayout) bindings[5]
        , (GoogleProgressBar) bindings[12]
        , (GoogleProgressBar) bindings[8]
        , (RecyclerView) bindings[2]
        , (SwipeRefreshLayout) bindings[1]
        , (TextView) bindings[10]
        , (TextView) bindings[7]
        , null
        , (TextView) bindings[16]
        , (TextView) bindings[15]
        , (TextView) bindings[6]
        );
    // Slot 0 is the root; it is kept in this class rather than in the base.
    this.rootLayout = (LinearLayout)bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Marking dirty and calling requestRebind schedules executeBindings through
        // ViewDataBinding; with no variables, that pass just resets the flag.
        mDirtyFlags = 1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
        mDirtyFlags = 0;
    }
  }
}
