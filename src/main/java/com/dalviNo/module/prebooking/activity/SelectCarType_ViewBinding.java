/*
 * Binds SelectCarType's list, toolbar title, back icon and no-car message to their views by id,
 * failing at bind time if any is missing or of another type. unbind nulls them once, and a second
 * call throws IllegalStateException.
 */
package com.dalviNo.module.prebooking.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalviNo.R;

public class SelectCarType_ViewBinding implements Unbinder {
    private SelectCarType target;

    public SelectCarType_ViewBinding(SelectCarType target) {
        // Searches from the window's decor view, so setContentView must already have run.
        this(target, target.getWindow().getDecorView());
    }

    public SelectCarType_ViewBinding(SelectCarType target, View source) {
        this.target = target;

        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
        target.tvToolbarTitle = Utils.findRequiredViewAsType(source, R.id.tv_home, "field 'tvToolbarTitle'", TextView.class);
        target.ivBack = Utils.findRequiredViewAsType(source, R.id.img_back, "field 'ivBack'", ImageView.class);
        target.tvNoCarAvailable = Utils.findRequiredViewAsType(source, R.id.tvNoCarAvailable, "field 'tvNoCarAvailable'", TextView.class);
    }

    @Override
    public void unbind() {
        SelectCarType target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target marks the binding as spent before the fields are nulled.
        this.target = null;

        target.recyclerView = null;
        target.tvToolbarTitle = null;
        target.ivBack = null;
        target.tvNoCarAvailable = null;
    }
}
