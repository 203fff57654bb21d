/*
 * Binds the views of the pre-booking confirmation screen to fields of a ConfirmPreBookingActivity,
 * wires two click handlers, and can undo all of it. The two-argument constructor looks up each
 * view by id under a root view and casts it to the field's widget type. It attaches debounced
 * listeners to the payment-mode and submit buttons that call back into the activity. It keeps the
 * activity and those two button views so that unbind can null every field and detach both
 * listeners, and unbind may run only once per binding.
 */
package com.dalviNo.module.prebooking.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalviNo.R;

public class ConfirmPreBookingActivity_ViewBinding implements Unbinder {
    /**
     * Activity whose fields are filled in; unbind sets this to null, which is how a second unbind
     * is detected.
     */
    private ConfirmPreBookingActivity target;

    /**
     * Clickable views kept only so unbind can remove their listeners, since those listeners
     * capture the activity.
     */
    private View btModeOfPaymentView;
    private View btSubmitView;

    /**
     * Uses the window's decor view as the search root, so every id must exist somewhere in the
     * activity's content and setContentView must already have run.
     */
    public ConfirmPreBookingActivity_ViewBinding(ConfirmPreBookingActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public ConfirmPreBookingActivity_ViewBinding(final ConfirmPreBookingActivity target, View source) {
        this.target = target;

        View view;
        // Each lookup throws if the id is absent under source or the view is not the requested
        // type, so a layout change that drops or retypes one of these views fails at bind time
        // instead of later.
        target.tvTravelOperatoName = Utils.findRequiredViewAsType(source, R.id.tvTravelOperatoName, "field 'tvTravelOperatoName'", TextView.class);
        target.tvFromAddress = Utils.findRequiredViewAsType(source, R.id.tvFromAddress, "field 'tvFromAddress'", TextView.class);
        target.tvToAddress = Utils.findRequiredViewAsType(source, R.id.tvToAddress, "field 'tvToAddress'", TextView.class);
        target.tvCarType = Utils.findRequiredViewAsType(source, R.id.tvCarType, "field 'tvCarType'", TextView.class);
        target.tvSeats = Utils.findRequiredViewAsType(source, R.id.tvSeats, "field 'tvSeats'", TextView.class);
        target.tvAcNoAC = Utils.findRequiredViewAsType(source, R.id.tvAcNoAC, "field 'tvAcNoAC'", TextView.class);
        target.tvDepartureDate = Utils.findRequiredViewAsType(source, R.id.tvDepartureDate, "field 'tvDepartureDate'", TextView.class);
        target.tvPickUpCity = Utils.findRequiredViewAsType(source, R.id.tvPickUpCity, "field 'tvPickUpCity'", TextView.class);
        target.btPickUpTime = Utils.findRequiredViewAsType(source, R.id.btPickUpTime, "field 'btPickUpTime'", Button.class);
        // Fetched as a plain View first because the same view gets both the field cast and the
        // click listener.
        view = Utils.findRequiredView(source, R.id.btModeOfPayment, "field 'btModeOfPayment' and method 'onPaymentButtonClick'");
        target.btModeOfPayment = Utils.castView(view, R.id.btModeOfPayment, "field 'btModeOfPayment'", Button.class);
        btModeOfPaymentView = view;
        // The debouncing listener drops repeat taps that arrive before the previous click has been
        // handled, so a quick double tap calls onPaymentButtonClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onPaymentButtonClick();
            }
        });
        // Field and id names differ here: the toolbar title comes from tv_home and the back icon
        // from img_back, the same ids SelectCarType binds for its toolbar.
        target.tvToolbarTitle = Utils.findRequiredViewAsType(source, R.id.tv_home, "field 'tvToolbarTitle'", TextView.class);
        target.ivBack = Utils.findRequiredViewAsType(source, R.id.img_back, "field 'ivBack'", ImageView.class);
        target.etTravellerName = Utils.findRequiredViewAsType(source, R.id.etTravellerName, "field 'etTravellerName'", EditText.class);
        target.etTravellerEmail = Utils.findRequiredViewAsType(source, R.id.etTravellerEmail, "field 'etTravellerEmail'", EditText.class);
        target.etTravellerPhone = Utils.findRequiredViewAsType(source, R.id.etTravellerPhone, "field 'etTravellerPhone'", EditText.class);
        target.linearReturnDate = Utils.findRequiredViewAsType(source, R.id.linearReturnDate, "field 'linearReturnDate'", LinearLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
        target.layoutCityList = Utils.findRequiredViewAsType(source, R.id.layoutCityList, "field 'layoutCityList'", LinearLayout.class);
        target.tvReturnDate = Utils.findRequiredViewAsType(source, R.id.tvReturnDate, "field 'tvReturnDate'", TextView.class);
        target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
        // Same pattern as the payment button: one lookup serves the field, the kept view and the
        // debounced call to onPreBookingSubmitRequest.
        view = Utils.findRequiredView(source, R.id.btSubmit, "field 'btSubmit' and method 'onPreBookingSubmitRequest'");
        target.btSubmit = Utils.castView(view, R.id.btSubmit, "field 'btSubmit'", Button.class);
        btSubmitView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onPreBookingSubmitRequest();
            }
        });
        target.constraintLayout = Utils.findRequiredViewAsType(source, R.id.constraintLayout, "field 'constraintLayout'", ConstraintLayout.class);
    }

    @Override
    public void unbind() {
        ConfirmPreBookingActivity target = this.target;
        // Reading and clearing target first makes a second unbind fail with IllegalStateException
        // instead of nulling fields a second time.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTravelOperatoName = null;
        target.tvFromAddress = null;
        target.tvToAddress = null;
        target.tvCarType = null;
        target.tvSeats = null;
        target.tvAcNoAC = null;
        target.tvDepartureDate = null;
        target.tvPickUpCity = null;
        target.btPickUpTime = null;
        target.btModeOfPayment = null;
        target.tvToolbarTitle = null;
        target.ivBack = null;
        target.etTravellerName = null;
        target.etTravellerEmail = null;
        target.etTravellerPhone = null;
        target.linearReturnDate = null;
        target.recyclerView = null;
        target.layoutCityList = null;
        target.tvReturnDate = null;
        target.progressBar = null;
        target.btSubmit = null;
        target.constraintLayout = null;

        // Removing the listeners drops the anonymous classes' hold on the activity, and the kept
        // view references are then cleared as well.
        btModeOfPaymentView.setOnClickListener(null);
        btModeOfPaymentView = null;
        btSubmitView.setOnClickListener(null);
        btSubmitView = null;
    }
}
