/*
 * Looks up the views of a trip cancellation screen by resource id and stores them in fields of a
 * MyTripCancelTripFragment, then clears those fields again on unbind. The one-argument constructor
 * passes the target's window decor view as the root to the two-argument constructor, which does
 * all the lookups. Each later access to those fields from the fragment relies on the constructor
 * having run first. After unbind every field this class assigned is null, and the binding can't be
 * used again.
 */
package com.dalviNo.module.newMyTrip;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalviNo.R;

/**
 * The fragment holds this instance as its Unbinder, so calling unbind is how its view references
 * are released.
 */
public class MyTripCancelTripFragment_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until the first unbind, which uses null to detect a second call.
     */
    private MyTripCancelTripFragment target;

    /**
     * Uses the whole decor view as the search root, so an id found anywhere in the window's
     * hierarchy is bound, not only one inside a particular layout.
     */
    public MyTripCancelTripFragment_ViewBinding(MyTripCancelTripFragment fragment) {
        this(fragment, fragment.getWindow().getDecorView());
    }

    /**
     * Each lookup searches source for the id and casts the view to the given class; a missing id
     * or a wrong type throws at once, and the quoted field name goes into the error message.
     */
    public MyTripCancelTripFragment_ViewBinding(MyTripCancelTripFragment target, View source) {
        this.target = target;

        // The toolbar title field is read from the id tv_home and the back icon from img_back, so
        // renaming either layout id would break this binding without touching the field names.
        target.tvToolbarTitle = Utils.findRequiredViewAsType(source, R.id.tv_home, "field 'tvToolbarTitle'", TextView.class);
        target.ivBack = Utils.findRequiredViewAsType(source, R.id.img_back, "field 'ivBack'", ImageView.class);
        // The resource id is spelled constraintRateConstract while the field is
        // constraintRateContract; both names must stay as they are unless the layout and the
        // fragment change together.
        target.constraintRateContract = Utils.findRequiredViewAsType(source, R.id.constraintRateConstract, "field 'constraintRateContract'", ConstraintLayout.class);
        target.clMainRoc = Utils.findRequiredViewAsType(source, R.id.clMainRoc, "field 'clMainRoc'", ConstraintLayout.class);
        target.tvTripid = Utils.findRequiredViewAsType(source, R.id.tvTripid, "field 'tvTripid'", TextView.class);
        target.tvTripIdLbl = Utils.findRequiredViewAsType(source, R.id.tvTripIdLbl, "field 'tvTripIdLbl'", TextView.class);
        target.tvToName = Utils.findRequiredViewAsType(source, R.id.tvToName, "field 'tvToName'", TextView.class);
        target.ivMytripLocation = Utils.findRequiredViewAsType(source, R.id.ivMytripLocation, "field 'ivMytripLocation'", ImageView.class);
        target.tvPickupAddress = Utils.findRequiredViewAsType(source, R.id.tvPickupAddress, "field 'tvPickupAddress'", TextView.class);
        target.tvDropAddress = Utils.findRequiredViewAsType(source, R.id.tvDropAddress, "field 'tvDropAddress'", TextView.class);
        // Only the RecyclerView reference is stored here; any adapter or layout manager has to be
        // attached by the fragment afterwards.
        target.rvMultiCity = Utils.findRequiredViewAsType(source, R.id.rvMultiCity, "field 'rvMultiCity'", RecyclerView.class);
        target.tvPickUpDatetime = Utils.findRequiredViewAsType(source, R.id.tvPickUpDatetime, "field 'tvPickUpDatetime'", TextView.class);
        target.tvTypeOfRoc = Utils.findRequiredViewAsType(source, R.id.tvTypeOfRoc, "field 'tvTypeOfRoc'", TextView.class);
        // Three detail containers, MKM, HNK and SND, are each bound with the text views that
        // follow them, so every group must exist in the layout even if only one is ever shown.
        target.clDetailRocOfMKM = Utils.findRequiredViewAsType(source, R.id.clDetailRocOfMKM, "field 'clDetailRocOfMKM'", ConstraintLayout.class);
        target.tvMinimumKm = Utils.findRequiredViewAsType(source, R.id.tvMinimumKm, "field 'tvMinimumKm'", TextView.class);
        target.tvMinimumRate = Utils.findRequiredViewAsType(source, R.id.tvMinimumRate, "field 'tvMinimumRate'", TextView.class);
        target.tvGraceHour = Utils.findRequiredViewAsType(source, R.id.tvGraceHour, "field 'tvGraceHour'", TextView.class);
        target.tvDriverAllowance = Utils.findRequiredViewAsType(source, R.id.tvDriverAllowance, "field 'tvDriverAllowance'", TextView.class);
        target.clDetailRocOfHNK = Utils.findRequiredViewAsType(source, R.id.clDetailRocOfHNK, "field 'clDetailRocOfHNK'", ConstraintLayout.class);
        target.tvHnkHours = Utils.findRequiredViewAsType(source, R.id.tvHnkHours, "field 'tvHnkHours'", TextView.class);
        target.tvHnkKM = Utils.findRequiredViewAsType(source, R.id.tvHnkKM, "field 'tvHnkKM'", TextView.class);
        target.tvHnkAmount = Utils.findRequiredViewAsType(source, R.id.tvHnkAmount, "field 'tvHnkAmount'", TextView.class);
        target.tvHnkAHC = Utils.findRequiredViewAsType(source, R.id.tvHnkAHC, "field 'tvHnkAHC'", TextView.class);
        target.tvHnkAKMC = Utils.findRequiredViewAsType(source, R.id.tvHnkAKMC, "field 'tvHnkAKMC'", TextView.class);
        target.clDetailRocOfSND = Utils.findRequiredViewAsType(source, R.id.clDetailRocOfSND, "field 'clDetailRocOfSND'", ConstraintLayout.class);
        target.tvSndAmount = Utils.findRequiredViewAsType(source, R.id.tvSndAmount, "field 'tvSndAmount'", TextView.class);
        target.tvNoOfPassengerlbl = Utils.findRequiredViewAsType(source, R.id.tvNoOfPassengerlbl, "field 'tvNoOfPassengerlbl'", TextView.class);
        target.tvNoOfPassenger = Utils.findRequiredViewAsType(source, R.id.tvNoOfPassenger, "field 'tvNoOfPassenger'", TextView.class);
        target.tvTotalAmountlbl = Utils.findRequiredViewAsType(source, R.id.tvTotalAmountlbl, "field 'tvTotalAmountlbl'", TextView.class);
        target.tvTotalAmounts = Utils.findRequiredViewAsType(source, R.id.tvTotalAmounts, "field 'tvTotalAmounts'", TextView.class);
        target.txtReqIdLbl = Utils.findRequiredViewAsType(source, R.id.txtReqIdLbl, "field 'txtReqIdLbl'", TextView.class);
        target.txtReqId = Utils.findRequiredViewAsType(source, R.id.txtReqId, "field 'txtReqId'", TextView.class);
    }

    /**
     * Must be called at most once after construction; the fragment's views are not touched, only
     * its references to them.
     */
    @Override
    public void unbind() {
        MyTripCancelTripFragment target = this.target;
        // A second call finds target already null and fails here instead of silently doing
        // nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the field loop so the binding drops its own link to the fragment even
        // while the fields are being reset.
        this.target = null;

        // Fields are nulled in the same order they were bound, so adding a binding in the
        // constructor needs a matching line here.
        target.tvToolbarTitle = null;
        target.ivBack = null;
        target.constraintRateContract = null;
        target.clMainRoc = null;
        target.tvTripid = null;
        target.tvTripIdLbl = null;
        target.tvToName = null;
        target.ivMytripLocation = null;
        target.tvPickupAddress = null;
        target.tvDropAddress = null;
        target.rvMultiCity = null;
        target.tvPickUpDatetime = null;
        target.tvTypeOfRoc = null;
        target.clDetailRocOfMKM = null;
        target.tvMinimumKm = null;
        target.tvMinimumRate = null;
        target.tvGraceHour = null;
        target.tvDriverAllowance = null;
        target.clDetailRocOfHNK = null;
        target.tvHnkHours = null;
        target.tvHnkKM = null;
        target.tvHnkAmount = null;
        target.tvHnkAHC = null;
        target.tvHnkAKMC = null;
        target.clDetailRocOfSND = null;
        target.tvSndAmount = null;
        target.tvNoOfPassengerlbl = null;
        target.tvNoOfPassenger = null;
        target.tvTotalAmountlbl = null;
        target.tvTotalAmounts = null;
        target.txtReqIdLbl = null;
        target.txtReqId = null;
    }
}
