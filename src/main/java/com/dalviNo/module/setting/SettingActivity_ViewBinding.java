/*
 * Connects SettingActivity to its layout. The constructor finds the toolbar and the two clickable
 * views in the source view, stores the toolbar into the activity, and routes clicks on each view
 * to the matching activity method. unbind reverses this and may run only once.
 */
package com.dalviNo.module.setting;

import android.view.View;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalviNo.R;

public class SettingActivity_ViewBinding implements Unbinder {
  private SettingActivity target;

  private View viewProfileSetting;

  private View viewChangePassword;

  public SettingActivity_ViewBinding(SettingActivity target) {
    // Uses the window's decor view as the source, so the activity's content view must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    view = Utils.findRequiredView(source, R.id.const_profile_setting, "method 'onChangePasswordClick'");
    viewProfileSetting = view;
    // The debouncing listener drops repeat clicks that arrive in quick succession, so one rapid
    // double tap does not open the screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onChangePasswordClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.const_change_pw, "method 'onEditProfileClick'");
    viewChangePassword = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onEditProfileClick();
      }
    });
  }

  @Override
  public void unbind() {
    SettingActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;

    viewProfileSetting.setOnClickListener(null);
    viewProfileSetting = null;
    viewChangePassword.setOnClickListener(null);
    viewChangePassword = null;
  }
}
