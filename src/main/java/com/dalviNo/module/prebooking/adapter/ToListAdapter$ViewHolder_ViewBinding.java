/*
 * Fills the five view fields of a ToListAdapter row holder by id, and nulls them all on unbind.
 * unbind works once per instance: it clears the target first, so a second call throws
 * IllegalStateException. Each lookup fails with the quoted field name when its id is missing or
 * its view has the wrong type.
 */
package com.dalviNo.module.prebooking.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalviNo.R;

public class ToListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ToListAdapter.ViewHolder target;

  public ToListAdapter$ViewHolder_ViewBinding(ToListAdapter.ViewHolder target, View source) {
    this.target = target;

    target.tvToName = Utils.findRequiredViewAsType(source, R.id.tvToName, "field 'tvToName'", TextView.class);
    target.rvTo = Utils.findRequiredViewAsType(source, R.id.rvTo, "field 'rvTo'", RatingBar.class);
    target.tvReview = Utils.findRequiredViewAsType(source, R.id.tvReview, "field 'tvReview'", TextView.class);
    target.btnSelectCar = Utils.findRequiredViewAsType(source, R.id.btnSelectCar, "field 'btnSelectCar'", Button.class);
    // vToList is looked up as a plain View with no type check, because the holder declares it only
    // as View. ToListAdapter uses it as the row divider.
    target.vToList = Utils.findRequiredView(source, R.id.vToList, "field 'vToList'");
  }

  @Override
  public void unbind() {
    ToListAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvToName = null;
    target.rvTo = null;
    target.tvReview = null;
    target.btnSelectCar = null;
    target.vToList = null;
  }
}
