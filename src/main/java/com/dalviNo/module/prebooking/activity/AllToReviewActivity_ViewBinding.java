/*
 * Fills AllToReviewActivity's @BindView fields with the views whose ids the annotations name, and
 * clears them again on unbind. It must be constructed after the activity's content view is set,
 * because each lookup fails when its id is not in the layout. unbind may run only once.
 */
package com.dalviNo.module.prebooking.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalviNo.R;

public class AllToReviewActivity_ViewBinding implements Unbinder {
  private AllToReviewActivity target;

  @UiThread
  public AllToReviewActivity_ViewBinding(AllToReviewActivity target) {
    // Uses the window's decor view as the root, so ids are searched across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AllToReviewActivity_ViewBinding(AllToReviewActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException naming the field when the id is missing
    // or the view has a different type.
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'mProgressBar'", ProgressBar.class);
    target.tvNoListFound = Utils.findRequiredViewAsType(source, R.id.tvText, "field 'tvNoListFound'", TextView.class);
    target.tvToolbarTitle = Utils.findRequiredViewAsType(source, R.id.tv_home, "field 'tvToolbarTitle'", TextView.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.img_back, "field 'ivBack'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AllToReviewActivity target = this.target;
    // target is cleared before the fields are, so a second call fails here instead of repeating
    // the work.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSwipeRefreshLayout = null;
    target.mRecyclerView = null;
    target.mProgressBar = null;
    target.tvNoListFound = null;
    target.tvToolbarTitle = null;
    target.ivBack = null;
  }
}
