/*
 * Binds the view fields of a TOListActivity to views found by id, and clears them again on unbind.
 * The one-argument constructor searches the activity's window decor view, while the two-argument
 * constructor searches whatever root it is given. Utils.findRequiredViewAsType fails when an id is
 * missing or its view is not of the stated class, and its message names the quoted field. unbind
 * can run once per instance, because it nulls the stored target before clearing fields.
 */
package com.dalviNo.module.prebooking.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalviNo.R;

public class TOListActivity_ViewBinding implements Unbinder {
  private TOListActivity target;

  /**
   * The decor view is the search root, so this constructor only finds the views once the
   * activity's layout is in its window.
   */
  public TOListActivity_ViewBinding(TOListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public TOListActivity_ViewBinding(TOListActivity target, View source) {
    // The target is kept so that unbind can later reach the same activity's fields.
    this.target = target;

    target.recyclerTOList = Utils.findRequiredViewAsType(source, R.id.recyclerTOList, "field 'recyclerTOList'", RecyclerView.class);
    target.tvToolbarTitle = Utils.findRequiredViewAsType(source, R.id.tv_home, "field 'tvToolbarTitle'", TextView.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.img_back, "field 'ivBack'", ImageView.class);
    // llProgressBar gets the LinearLayout wrapper (llprogressBar), while progressBar below gets the
    // ProgressBar itself.
    target.llProgressBar = Utils.findRequiredViewAsType(source, R.id.llprogressBar, "field 'llProgressBar'", LinearLayout.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    target.constrainNoCityAvailable = Utils.findRequiredViewAsType(source, R.id.constrainNoCityAvailable, "field 'constrainNoCityAvailable'", ConstraintLayout.class);
    target.tvNoCityAvailable = Utils.findRequiredViewAsType(source, R.id.tvNoCityAvailable, "field 'tvNoCityAvailable'", TextView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.ivAvailableCity = Utils.findRequiredViewAsType(source, R.id.ivAvailableCity, "field 'ivAvailableCity'", ImageView.class);
  }

  @Override
  public void unbind() {
    TOListActivity target = this.target;
    // A second call finds the target already null and throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor is nulled here, so the activity keeps no view references
    // after unbind.
    target.recyclerTOList = null;
    target.tvToolbarTitle = null;
    target.ivBack = null;
    target.llProgressBar = null;
    target.progressBar = null;
    target.constrainNoCityAvailable = null;
    target.tvNoCityAvailable = null;
    target.swipeRefreshLayout = null;
    target.ivAvailableCity = null;
  }
}
