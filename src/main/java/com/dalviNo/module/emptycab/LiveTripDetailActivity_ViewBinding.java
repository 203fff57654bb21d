/*
 * Connects the @BindView fields and the @OnClick method of LiveTripDetailActivity to the views in
 * its layout. The constructor looks up each id under the given root view, casts the view to the
 * field's type and assigns it, failing if a required view is missing. It then wires the submit
 * button to onSubmit. unbind undoes all of this and may be called only once for each binding.
 */
package com.dalviNo.module.emptycab;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalviNo.R;

public class LiveTripDetailActivity_ViewBinding implements Unbinder {
  private LiveTripDetailActivity target;

  /**
   * Kept so that unbind can detach the click listener from the submit button.
   */
  private View view7f0a004f;

  /**
   * Uses the window's decor view as the root, so the activity's content view must already be set,
   * as onCreate does before ButterKnife.bind.
   */
  public LiveTripDetailActivity_ViewBinding(LiveTripDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LiveTripDetailActivity_ViewBinding(final LiveTripDetailActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.txtToName = Utils.findRequiredViewAsType(source, R.id.txtToName, "field 'txtToName'", TextView.class);
    target.txtToAddress = Utils.findRequiredViewAsType(source, R.id.txtToAddress, "field 'txtToAddress'", TextView.class);
    target.txtFromAddress = Utils.findRequiredViewAsType(source, R.id.txtFromAddress, "field 'txtFromAddress'", TextView.class);
    target.txtStartTime = Utils.findRequiredViewAsType(source, R.id.txtStartTime, "field 'txtStartTime'", TextView.class);
    target.txtStartDate = Utils.findRequiredViewAsType(source, R.id.txtStartDate, "field 'txtStartDate'", TextView.class);
    target.txtCarType = Utils.findRequiredViewAsType(source, R.id.txtCarType, "field 'txtCarType'", TextView.class);
    target.txtAvailableSeats = Utils.findRequiredViewAsType(source, R.id.txtAvailableSeats, "field 'txtAvailableSeats'", TextView.class);
    target.txtCarNumber = Utils.findRequiredViewAsType(source, R.id.txtCarNumber, "field 'txtCarNumber'", TextView.class);
    target.txtAmountPerSeats = Utils.findRequiredViewAsType(source, R.id.txtAmountPerSeats, "field 'txtAmountPerSeats'", TextView.class);
    target.etNumberOfSeats = Utils.findRequiredViewAsType(source, R.id.etNumberOfSeats, "field 'etNumberOfSeats'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btnSubmitRequest, "method 'onSubmit'");
    view7f0a004f = view;
    // DebouncingOnClickListener ignores further clicks until the current one has been handled, so
    // a quick double tap calls onSubmit once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onSubmit();
      }
    });
  }

  @Override
  public void unbind() {
    LiveTripDetailActivity target = this.target;
    // A second call throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.txtToName = null;
    target.txtToAddress = null;
    target.txtFromAddress = null;
    target.txtStartTime = null;
    target.txtStartDate = null;
    target.txtCarType = null;
    target.txtAvailableSeats = null;
    target.txtCarNumber = null;
    target.txtAmountPerSeats = null;
    target.etNumberOfSeats = null;

    // Removing the listener stops a late click from calling onSubmit on a released activity.
    view7f0a004f.setOnClickListener(null);
    view7f0a004f = null;
  }
}
