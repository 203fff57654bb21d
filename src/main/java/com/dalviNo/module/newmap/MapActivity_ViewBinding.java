/*
 * Binds MapActivity's views, including the WebView wvMap, to its fields by resource id and sends
 * taps on ivEmergencyContact to onEmergencyContactClick; unbind reverses this. The fields set here
 * match the @BindView fields declared in MapActivity, and ButterKnife.bind in onCreate is what
 * runs this binding.
 */
package com.dalviNo.module.newmap;

import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalviNo.R;

public class MapActivity_ViewBinding implements Unbinder {
  private MapActivity target;

  private View view7f0a0118;

  /**
   * The root is the window's decor view, so lookups search the whole content set by
   * setContentView, which must therefore run before binding.
   */
  public MapActivity_ViewBinding(MapActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MapActivity_ViewBinding(final MapActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is absent or the view is of another type, so a
    // layout change that drops one of these ids fails at bind time rather than later.
    target.tv_home = Utils.findRequiredViewAsType(source, R.id.tv_home, "field 'tv_home'", TextView.class);
    target.img_back = Utils.findRequiredViewAsType(source, R.id.img_back, "field 'img_back'", ImageView.class);
    target.tvDriverName = Utils.findRequiredViewAsType(source, R.id.tvDriverName, "field 'tvDriverName'", TextView.class);
    target.rvDriverRating = Utils.findRequiredViewAsType(source, R.id.rvDriverRating, "field 'rvDriverRating'", RatingBar.class);
    target.tvCarName = Utils.findRequiredViewAsType(source, R.id.tvCarName, "field 'tvCarName'", TextView.class);
    target.wvMap = Utils.findRequiredViewAsType(source, R.id.wvMap, "field 'wvMap'", WebView.class);
    target.btnEmergencyContact = Utils.findRequiredViewAsType(source, R.id.btnEmergencyContact, "field 'btnEmergencyContact'", Button.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ivEmergencyContact, "field 'ivEmergencyContact' and method 'onEmergencyContactClick'");
    target.ivEmergencyContact = Utils.castView(view, R.id.ivEmergencyContact, "field 'ivEmergencyContact'", ImageView.class);
    view7f0a0118 = view;
    // The debounced listener collapses rapid repeated taps into one onEmergencyContactClick call,
    // so the dialer is not opened twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onEmergencyContactClick();
      }
    });
  }

  @Override
  public void unbind() {
    MapActivity target = this.target;
    // A cleared target marks the binding as already used, so a repeat unbind throws instead of
    // nulling the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_home = null;
    target.img_back = null;
    target.tvDriverName = null;
    target.rvDriverRating = null;
    target.tvCarName = null;
    target.wvMap = null;
    target.btnEmergencyContact = null;
    target.progressBar = null;
    target.ivEmergencyContact = null;

    // Removing the listener drops the anonymous listener's hold on target.
    view7f0a0118.setOnClickListener(null);
    view7f0a0118 = null;
  }
}
