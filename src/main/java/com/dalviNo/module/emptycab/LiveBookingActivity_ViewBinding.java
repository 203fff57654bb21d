/*
 * Looks up each bound view by id in the activity's view tree, stores it in the activity's field
 * and wires click listeners that call the matching activity methods. unbind reverses this. The
 * constructors must run before the activity uses those fields, and unbind may run only once.
 */
package com.dalviNo.module.emptycab;

import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalviNo.R;

public class LiveBookingActivity_ViewBinding implements Unbinder {
  private LiveBookingActivity target;

  private View txtFromAddressView;

  private View btnSearchCarsView;

  private View btnCashView;

  private View btnOnlineView;

  private View imgLocationView;

  /**
   * Uses the window's decor view as the tree to search.
   */
  public LiveBookingActivity_ViewBinding(LiveBookingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LiveBookingActivity_ViewBinding(final LiveBookingActivity target, View source) {
    this.target = target;

    View view;
    // Fails with the given description when the id is missing or the view has a different type.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    view = Utils.findRequiredView(source, R.id.txtFromAddress, "field 'txtFromAddress' and method 'onLocationType'");
    target.txtFromAddress = Utils.castView(view, R.id.txtFromAddress, "field 'txtFromAddress'", TextView.class);
    // Kept so that unbind can detach the listener later.
    txtFromAddressView = view;
    // DebouncingOnClickListener drops clicks that follow another too quickly, so one tap runs the
    // handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLocationType();
      }
    });
    target.txtDate = Utils.findRequiredViewAsType(source, R.id.txtDate, "field 'txtDate'", TextView.class);
    target.spin_loc_list = Utils.findRequiredViewAsType(source, R.id.spin_loc_list, "field 'spin_loc_list'", Spinner.class);
    view = Utils.findRequiredView(source, R.id.btnSearchCars, "method 'onSearchCarClick'");
    btnSearchCarsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSearchCarClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnCash, "method 'onCashClick'");
    btnCashView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCashClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnOnline, "method 'onOnlineClick'");
    btnOnlineView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onOnlineClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.imgLocation, "method 'onLocationClick'");
    imgLocationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLocationClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LiveBookingActivity target = this.target;
    // target is cleared on the first call, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.txtFromAddress = null;
    target.txtDate = null;
    target.spin_loc_list = null;

    // Removing the listeners drops the views' references to the activity before the fields are
    // cleared.
    txtFromAddressView.setOnClickListener(null);
    txtFromAddressView = null;
    btnSearchCarsView.setOnClickListener(null);
    btnSearchCarsView = null;
    btnCashView.setOnClickListener(null);
    btnCashView = null;
    btnOnlineView.setOnClickListener(null);
    btnOnlineView = null;
    imgLocationView.setOnClickListener(null);
    imgLocationView = null;
  }
}
