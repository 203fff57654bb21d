/*
 * Binds the single tvCityName field of a MultiCityListAdapter row holder to its TextView by id,
 * and nulls that field on unbind. A second unbind throws IllegalStateException because the first
 * one clears the target.
 */
package com.dalviNo.module.prebooking.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalviNo.R;

public class MultiCityListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private MultiCityListAdapter.ViewHolder target;

  public MultiCityListAdapter$ViewHolder_ViewBinding(MultiCityListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Fails with the quoted field name when the row has no tvCityName view or that view is not a
    // TextView.
    target.tvCityName = Utils.findRequiredViewAsType(source, R.id.tvCityName, "field 'tvCityName'", TextView.class);
  }

  @Override
  public void unbind() {
    MultiCityListAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCityName = null;
  }
}
