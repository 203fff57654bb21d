/*
 * Binds the username, remark and rating views of a ToRemarkAdapter row holder by id, and nulls
 * them on unbind. Each lookup fails with the quoted field name when the id is missing or the view
 * is not the stated class. unbind clears the target before the fields, so calling it a second time
 * throws IllegalStateException.
 */
package com.dalviNo.module.prebooking.adapter;

import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalviNo.R;

public class ToRemarkAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ToRemarkAdapter.ViewHolder target;

  public ToRemarkAdapter$ViewHolder_ViewBinding(ToRemarkAdapter.ViewHolder target, View source) {
    this.target = target;

    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tvUserName, "field 'tvUserName'", TextView.class);
    target.tvUserRemark = Utils.findRequiredViewAsType(source, R.id.tvUserRemark, "field 'tvUserRemark'", TextView.class);
    // The rating field must be a RatingBar, because ToRemarkAdapter passes it the review's average
    // rating.
    target.rvToRating = Utils.findRequiredViewAsType(source, R.id.rvToRating, "field 'rvToRating'", RatingBar.class);
  }

  @Override
  public void unbind() {
    ToRemarkAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvUserName = null;
    target.tvUserRemark = null;
    target.rvToRating = null;
  }
}
