/*
 * Wires the views of MapActivityNew to its fields by resource id and routes taps on the emergency
 * icon to onEmergencyContactClick; unbind clears every field it set. Unlike MapActivity's binding,
 * it binds no WebView, takes img_back from the activity_starttrip_ivBack id and also binds
 * img_Direction.
 */
package com.dalviNo.module.newmap;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalviNo.R;

public class MapActivityNew_ViewBinding implements Unbinder {
  private MapActivityNew target;

  private View view7f0a0118;

  /**
   * Uses the activity window's decor view as the root, so every id must be present in the layout
   * set on the activity.
   */
  public MapActivityNew_ViewBinding(MapActivityNew target) {
    this(target, target.getWindow().getDecorView());
  }

  public MapActivityNew_ViewBinding(final MapActivityNew target, View source) {
    this.target = target;

    View view;
    // Each lookup throws an exception naming the field when the id is missing or the view has the
    // wrong type.
    target.tv_home = Utils.findRequiredViewAsType(source, R.id.tv_home, "field 'tv_home'", TextView.class);
    target.img_back = Utils.findRequiredViewAsType(source, R.id.activity_starttrip_ivBack, "field 'img_back'", ImageView.class);
    target.tvDriverName = Utils.findRequiredViewAsType(source, R.id.tvDriverName, "field 'tvDriverName'", TextView.class);
    target.rvDriverRating = Utils.findRequiredViewAsType(source, R.id.rvDriverRating, "field 'rvDriverRating'", RatingBar.class);
    target.tvCarName = Utils.findRequiredViewAsType(source, R.id.tvCarName, "field 'tvCarName'", TextView.class);
    target.btnEmergencyContact = Utils.findRequiredViewAsType(source, R.id.btnEmergencyContact, "field 'btnEmergencyContact'", Button.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", LinearLayout.class);
    // The view is kept in view7f0a0118 so that unbind can remove its click listener.
    view = Utils.findRequiredView(source, R.id.ivEmergencyContact, "field 'ivEmergencyContact' and method 'onEmergencyContactClick'");
    target.ivEmergencyContact = Utils.castView(view, R.id.ivEmergencyContact, "field 'ivEmergencyContact'", ImageView.class);
    view7f0a0118 = view;
    // DebouncingOnClickListener ignores taps that arrive in quick succession, so a double tap
    // calls onEmergencyContactClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onEmergencyContactClick();
      }
    });
    target.img_Direction = Utils.findRequiredViewAsType(source, R.id.activity_starttrip_ivDirection, "field 'img_Direction'", ImageView.class);
  }

  @Override
  public void unbind() {
    MapActivityNew target = this.target;
    // A second unbind call throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_home = null;
    target.img_back = null;
    target.tvDriverName = null;
    target.rvDriverRating = null;
    target.tvCarName = null;
    target.btnEmergencyContact = null;
    target.progressBar = null;
    target.ivEmergencyContact = null;
    target.img_Direction = null;

    // Detaching the listener drops the anonymous listener's reference to target.
    view7f0a0118.setOnClickListener(null);
    view7f0a0118 = null;
  }
}
