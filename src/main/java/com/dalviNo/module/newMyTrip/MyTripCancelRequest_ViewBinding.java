/*
 * Connects MyTripCancelRequest's view fields to views found inside a source view, and routes the
 * cancel button's clicks to onClickCancel; unbind undoes all of it. Each lookup goes through
 * ButterKnife's Utils helpers, which fail with the quoted field description if an id is missing or
 * has the wrong type. The object keeps the target and the cancel button so unbind can clear them
 * later. Only one unbind is allowed, since a second one throws.
 */
package com.dalviNo.module.newMyTrip;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalviNo.R;

public class MyTripCancelRequest_ViewBinding implements Unbinder {
    /**
     * Activity whose fields are filled in. unbind sets it to null, and that null is how a repeated
     * unbind is detected.
     */
    private MyTripCancelRequest target;

    /**
     * Kept only so unbind can detach the click listener from the cancel button.
     */
    private View cancelView;

    /**
     * Searches the whole window through the decor view, so the activity's content view must
     * already be set.
     */
    public MyTripCancelRequest_ViewBinding(MyTripCancelRequest target) {
        this(target, target.getWindow().getDecorView());
    }

    public MyTripCancelRequest_ViewBinding(final MyTripCancelRequest target, View source) {
        this.target = target;

        target.tvToolbarTitle = Utils.findRequiredViewAsType(source, R.id.tv_home, "field 'tvToolbarTitle'", TextView.class);
        target.ivBack = Utils.findRequiredViewAsType(source, R.id.img_back, "field 'ivBack'", ImageView.class);
        target.tvTripid = Utils.findRequiredViewAsType(source, R.id.tvTripid, "field 'tvTripid'", TextView.class);
        target.tvToName = Utils.findRequiredViewAsType(source, R.id.tvToName, "field 'tvToName'", TextView.class);
        target.tvCarSpecification = Utils.findRequiredViewAsType(source, R.id.tvCarSpecification, "field 'tvCarSpecification'", TextView.class);
        target.ivMytripLocation = Utils.findRequiredViewAsType(source, R.id.ivMytripLocation, "field 'ivMytripLocation'", ImageView.class);
        target.tvPickupAddress = Utils.findRequiredViewAsType(source, R.id.tvPickupAddress, "field 'tvPickupAddress'", TextView.class);
        target.tvDropAddress = Utils.findRequiredViewAsType(source, R.id.tvDropAddress, "field 'tvDropAddress'", TextView.class);
        target.rvMultiCity = Utils.findRequiredViewAsType(source, R.id.rvMultiCity, "field 'rvMultiCity'", RecyclerView.class);
        target.tvDropDatetime = Utils.findRequiredViewAsType(source, R.id.tvDropDatetime, "field 'tvDropDatetime'", TextView.class);
        target.tvPickUpDatetime = Utils.findRequiredViewAsType(source, R.id.tvPickUpDatetime, "field 'tvPickUpDatetime'", TextView.class);
        target.tvPaymentMode = Utils.findRequiredViewAsType(source, R.id.tvPaymentMode, "field 'tvPaymentMode'", TextView.class);
        // The button is looked up once as a plain View so the same reference serves both the field
        // cast and the click listener. The description names both uses, so a missing id points at
        // either.
        View view = Utils.findRequiredView(source, R.id.btCancel, "field 'btCancel' and method 'onClickCancel'");
        target.btCancel = Utils.castView(view, R.id.btCancel, "field 'btCancel'", Button.class);
        cancelView = view;
        // DebouncingOnClickListener suppresses rapid repeat clicks, so a quick double tap does not
        // start the cancel-reason screen twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickCancel();
            }
        });
        target.ivNoOfPassengerslbl = Utils.findRequiredViewAsType(source, R.id.ivNoOfPassengerslbl, "field 'ivNoOfPassengerslbl'", ImageView.class);
        target.tvNoOfPassengerlbl = Utils.findRequiredViewAsType(source, R.id.tvNoOfPassengerlbl, "field 'tvNoOfPassengerlbl'", TextView.class);
        target.tvNoOfPassenger = Utils.findRequiredViewAsType(source, R.id.tvNoOfPassenger, "field 'tvNoOfPassenger'", TextView.class);
        target.ivTotalAmount = Utils.findRequiredViewAsType(source, R.id.ivTotalAmount, "field 'ivTotalAmount'", ImageView.class);
        target.tvTotalAmountlbl = Utils.findRequiredViewAsType(source, R.id.tvTotalAmountlbl, "field 'tvTotalAmountlbl'", TextView.class);
        target.tvTotalAmount = Utils.findRequiredViewAsType(source, R.id.tvTotalAmount, "field 'tvTotalAmount'", TextView.class);
        target.llReturnDate = Utils.findRequiredViewAsType(source, R.id.llReturnDate, "field 'llReturnDate'", LinearLayout.class);
        target.llDropDate = Utils.findRequiredViewAsType(source, R.id.llDropDate, "field 'llDropDate'", LinearLayout.class);
        target.llTripId = Utils.findRequiredViewAsType(source, R.id.llTripId, "field 'llTripId'", LinearLayout.class);
        target.tvReturnDate = Utils.findRequiredViewAsType(source, R.id.tvReturnDatetime, "field 'tvReturnDate'", TextView.class);
        target.tvReqId = Utils.findRequiredViewAsType(source, R.id.tvReqId, "field 'tvReqId'", TextView.class);
        target.tvTripidLbl = Utils.findRequiredViewAsType(source, R.id.tvTripidLbl, "field 'tvTripidLbl'", TextView.class);
    }

    @Override
    public void unbind() {
        MyTripCancelRequest target = this.target;
        // Guards against a second unbind. The target is cleared before the fields, so the next
        // call sees null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulls every bound field so the activity no longer holds references to its views after
        // unbinding.
        target.tvToolbarTitle = null;
        target.ivBack = null;
        target.tvTripid = null;
        target.tvToName = null;
        target.tvCarSpecification = null;
        target.ivMytripLocation = null;
        target.tvPickupAddress = null;
        target.tvDropAddress = null;
        target.rvMultiCity = null;
        target.tvDropDatetime = null;
        target.tvPickUpDatetime = null;
        target.tvPaymentMode = null;
        target.btCancel = null;
        target.ivNoOfPassengerslbl = null;
        target.tvNoOfPassengerlbl = null;
        target.tvNoOfPassenger = null;
        target.ivTotalAmount = null;
        target.tvTotalAmountlbl = null;
        target.tvTotalAmount = null;
        target.llReturnDate = null;
        target.llDropDate = null;
        target.llTripId = null;
        target.tvReturnDate = null;
        target.tvReqId = null;
        target.tvTripidLbl = null;

        // Removing the listener breaks the link from the button back to the activity through the
        // anonymous listener.
        cancelView.setOnClickListener(null);
        cancelView = null;
    }
}
