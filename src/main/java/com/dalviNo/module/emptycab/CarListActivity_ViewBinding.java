/*
 * Binds CarListActivity's toolbar and recyclerView fields to their views by ID through
 * ButterKnife, failing if either view is missing or of the wrong type. unbind clears both fields
 * and the stored target, so a second call throws IllegalStateException.
 */
package com.dalviNo.module.emptycab;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalviNo.R;

public class CarListActivity_ViewBinding implements Unbinder {
  private CarListActivity target;

  public CarListActivity_ViewBinding(CarListActivity target) {
    // Without a view argument, the views are looked up from the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public CarListActivity_ViewBinding(CarListActivity target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  public void unbind() {
    CarListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.toolbar = null;
  }
}
