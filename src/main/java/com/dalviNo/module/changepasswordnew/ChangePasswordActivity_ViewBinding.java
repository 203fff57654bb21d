/*
 * Connects ChangePasswordActivity to its layout. The constructor looks up each required view by
 * id, stores it in the activity's fields, and attaches debouncing click listeners that call
 * onClickCancel and onClickSave. The button views are kept in fields so unbind can detach their
 * listeners later. unbind nulls the activity's view fields and may run only once.
 */
package com.dalviNo.module.changepasswordnew;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalviNo.R;

public class ChangePasswordActivity_ViewBinding implements Unbinder {
  private ChangePasswordActivity target;

  /**
   * Holds the Cancel button so unbind can remove its listener.
   */
  private View view2131361839;

  private View view2131361847;

  public ChangePasswordActivity_ViewBinding(ChangePasswordActivity target) {
    // Searches the activity's whole decor view for the ids.
    this(target, target.getWindow().getDecorView());
  }

  public ChangePasswordActivity_ViewBinding(final ChangePasswordActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is absent from the source or the view has a
    // different type, so the layout and the fields must agree.
    target.etOldPw = Utils.findRequiredViewAsType(source, R.id.etOldPw, "field 'etOldPw'", EditText.class);
    target.etNewPw = Utils.findRequiredViewAsType(source, R.id.etNewPw, "field 'etNewPw'", EditText.class);
    target.etConfirmNewPw = Utils.findRequiredViewAsType(source, R.id.etConfirmNewPw, "field 'etConfirmNewPw'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btCancel, "field 'btCancel' and method 'onClickCancel'");
    target.btCancel = Utils.castView(view, R.id.btCancel, "field 'btCancel'", Button.class);
    view2131361839 = view;
    // DebouncingOnClickListener ignores further clicks that arrive in quick succession, so a
    // double tap on Cancel runs onClickCancel once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickCancel();
      }
    });
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // Save gets no field, only its click binding.
    view = Utils.findRequiredView(source, R.id.btSave, "method 'onClickSave'");
    view2131361847 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSave();
      }
    });
  }

  @Override
  public void unbind() {
    ChangePasswordActivity target = this.target;
    // A second unbind fails here because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etOldPw = null;
    target.etNewPw = null;
    target.etConfirmNewPw = null;
    target.btCancel = null;
    target.toolbar = null;

    view2131361839.setOnClickListener(null);
    view2131361839 = null;
    view2131361847.setOnClickListener(null);
    view2131361847 = null;
  }
}
