/*
 * Connects MyTripCancelReason's annotated fields to the views in its layout and routes
 * submit-button clicks to onClickSubmit. unbind undoes both and clears the references.
 */
package com.dalviNo.module.newMyTrip;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalviNo.R;

public class MyTripCancelReason_ViewBinding implements Unbinder {
  private MyTripCancelReason target;

  /**
   * Holds the submit button so that unbind can remove its click listener.
   */
  private View view7f0a0038;

  public MyTripCancelReason_ViewBinding(MyTripCancelReason target) {
    // Uses the window's decor view as the root, so it works only after setContentView, as in
    // onCreate.
    this(target, target.getWindow().getDecorView());
  }

  public MyTripCancelReason_ViewBinding(final MyTripCancelReason target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view has another type; the quoted text names
    // the field in that error.
    target.tvToolbarTitle = Utils.findRequiredViewAsType(source, R.id.tv_home, "field 'tvToolbarTitle'", TextView.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.img_back, "field 'ivBack'", ImageView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", LinearLayout.class);
    target.rgCancelSuggestion = Utils.findRequiredViewAsType(source, R.id.rgCancelSuggestion, "field 'rgCancelSuggestion'", RadioGroup.class);
    target.etCancelReason = Utils.findRequiredViewAsType(source, R.id.etCancelReason, "field 'etCancelReason'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btSubmit, "method 'onClickSubmit'");
    view7f0a0038 = view;
    // The debouncing listener drops a second click that arrives before the first one is handled,
    // which keeps a double tap from sending two requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSubmit();
      }
    });
  }

  @Override
  public void unbind() {
    MyTripCancelReason target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvToolbarTitle = null;
    target.ivBack = null;
    target.progressBar = null;
    target.rgCancelSuggestion = null;
    target.etCancelReason = null;

    view7f0a0038.setOnClickListener(null);
    view7f0a0038 = null;
  }
}
