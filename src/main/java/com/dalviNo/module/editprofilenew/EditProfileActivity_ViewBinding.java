/*
 * Binds EditProfileActivity's toolbar field to the view with id toolbar and clears it again on
 * unbind.
 */
package com.dalviNo.module.editprofilenew;

import android.view.View;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalviNo.R;

public class EditProfileActivity_ViewBinding implements Unbinder {
    private EditProfileActivity target;

    public EditProfileActivity_ViewBinding(EditProfileActivity target) {
        // With no source given, the window's decor view is searched, so the content view must
        // already be set.
        this(target, target.getWindow().getDecorView());
    }

    public EditProfileActivity_ViewBinding(EditProfileActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType uses the quoted field name in its error when the view is missing
        // or of the wrong type.
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    }

    @Override
    public void unbind() {
        EditProfileActivity target = this.target;
        // Since target is nulled below, a second unbind call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar = null;
    }
}
