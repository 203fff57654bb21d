/*
 * Connects the view fields and click handlers of MyTripConfirmActivity to the views of its layout
 * using ButterKnife, and later undoes that. The constructor finds each id under a root view,
 * checks it is the field's type, and stores it on the activity. Four clickable views also get a
 * listener that calls a handler method on the activity. Those four views are kept in private
 * fields so that unbind can detach their listeners after it nulls every field it set, and unbind
 * may run only once.
 */
package com.dalviNo.module.newMyTrip;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalviNo.R;

public class MyTripConfirmActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind; a null value marks the bindings as already cleared.
   */
  private MyTripConfirmActivity target;

  /**
   * Views that got a click listener, kept only so unbind can remove it; btnTrackDriver and
   * ivCallDriver have no field on the activity, so these are their only references here.
   */
  private View btnCancelView;

  private View constraintRateContractView;

  private View btnTrackDriverView;

  private View ivCallDriverView;

  /**
   * Uses the window's decor view as the search root, so the whole window hierarchy is searched;
   * setContentView must already have run, or the required lookups below fail.
   */
  public MyTripConfirmActivity_ViewBinding(MyTripConfirmActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each findRequired call throws IllegalStateException when the id is missing under source, and
   * puts the quoted description in the message, so a layout lacking any of these ids fails here
   * and not later as a NullPointerException.
   */
  public MyTripConfirmActivity_ViewBinding(final MyTripConfirmActivity target, View source) {
    this.target = target;

    // Scratch holder for each clickable view, so that one lookup serves the typed field, the
    // stored reference and the listener.
    View view;
    target.tvToolbarTitle = Utils.findRequiredViewAsType(source, R.id.tv_home, "field 'tvToolbarTitle'", TextView.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.img_back, "field 'ivBack'", ImageView.class);
    // Looked up untyped first because the same view needs both a typed field and a listener;
    // castView then checks that it really is a Button.
    view = Utils.findRequiredView(source, R.id.btnCancel, "field 'btnCancel' and method 'onClickCancel'");
    target.btnCancel = Utils.castView(view, R.id.btnCancel, "field 'btnCancel'", Button.class);
    btnCancelView = view;
    // DebouncingOnClickListener shares one enabled flag across all its instances, so after a click
    // any other click on these four views is dropped until the main thread re-enables it with a
    // posted message; a quick double tap therefore calls onClickCancel once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The listener captures the final target parameter, so it keeps reaching the activity even
        // after this.target is nulled, until unbind removes the listener.
        target.onClickCancel();
      }
    });
    // Layout id constraintRateConstract feeds the field constraintRateContract; ids must match the
    // layout exactly, so renaming either side means updating this pairing.
    view = Utils.findRequiredView(source, R.id.constraintRateConstract, "field 'constraintRateContract' and method 'onClickConstraintRateContract'");
    target.constraintRateContract = Utils.castView(view, R.id.constraintRateConstract, "field 'constraintRateContract'", ConstraintLayout.class);
    constraintRateContractView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickConstraintRateContract();
      }
    });
    // From here on the plain fields get no listener and no local reference, so unbind only has to
    // null them.
    target.clMainRoc = Utils.findRequiredViewAsType(source, R.id.clMainRoc, "field 'clMainRoc'", ConstraintLayout.class);
    target.ivRightArrow = Utils.findRequiredViewAsType(source, R.id.ivRightArrow, "field 'ivRightArrow'", ImageView.class);
    target.ivDownArrow = Utils.findRequiredViewAsType(source, R.id.ivDownArrow, "field 'ivDownArrow'", ImageView.class);
    target.tvTripid = Utils.findRequiredViewAsType(source, R.id.tvTripid, "field 'tvTripid'", TextView.class);
    target.tvToName = Utils.findRequiredViewAsType(source, R.id.tvToName, "field 'tvToName'", TextView.class);
    target.ivMytripLocation = Utils.findRequiredViewAsType(source, R.id.ivMytripLocation, "field 'ivMytripLocation'", ImageView.class);
    target.tvPickupAddress = Utils.findRequiredViewAsType(source, R.id.tvPickupAddress, "field 'tvPickupAddress'", TextView.class);
    target.tvDropAddress = Utils.findRequiredViewAsType(source, R.id.tvDropAddress, "field 'tvDropAddress'", TextView.class);
    target.rvMultiCity = Utils.findRequiredViewAsType(source, R.id.rvMultiCity, "field 'rvMultiCity'", RecyclerView.class);
    target.tvPickUpDatetime = Utils.findRequiredViewAsType(source, R.id.tvPickUpDatetime, "field 'tvPickUpDatetime'", TextView.class);
    target.tvTypeOfRoc = Utils.findRequiredViewAsType(source, R.id.tvTypeOfRoc, "field 'tvTypeOfRoc'", TextView.class);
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
    target.tvDriverName = Utils.findRequiredViewAsType(source, R.id.tvDriverName, "field 'tvDriverName'", TextView.class);
    target.rvDriverRating = Utils.findRequiredViewAsType(source, R.id.rvDriverRating, "field 'rvDriverRating'", RatingBar.class);
    target.tvCarName = Utils.findRequiredViewAsType(source, R.id.tvCarName, "field 'tvCarName'", TextView.class);
    target.tvCarRating = Utils.findRequiredViewAsType(source, R.id.tvCarRating, "field 'tvCarRating'", RatingBar.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", LinearLayout.class);
    target.tvSource = Utils.findRequiredViewAsType(source, R.id.tvSource, "field 'tvSource'", TextView.class);
    target.tvDestination = Utils.findRequiredViewAsType(source, R.id.tvDestination, "field 'tvDestination'", TextView.class);
    target.ivPaymentMode = Utils.findRequiredViewAsType(source, R.id.ivPaymentMode, "field 'ivPaymentMode'", ImageView.class);
    target.tvNoOfPassengerlbl = Utils.findRequiredViewAsType(source, R.id.tvNoOfPassengerlbl, "field 'tvNoOfPassengerlbl'", TextView.class);
    target.tvNoOfPassenger = Utils.findRequiredViewAsType(source, R.id.tvNoOfPassenger, "field 'tvNoOfPassenger'", TextView.class);
    target.ivTotalAmount = Utils.findRequiredViewAsType(source, R.id.ivTotalAmount, "field 'ivTotalAmount'", ImageView.class);
    target.tvTotalAmountlbl = Utils.findRequiredViewAsType(source, R.id.tvTotalAmountlbl, "field 'tvTotalAmountlbl'", TextView.class);
    target.tvTotalAmounts = Utils.findRequiredViewAsType(source, R.id.tvTotalAmounts, "field 'tvTotalAmounts'", TextView.class);
    target.llDropDate = Utils.findRequiredViewAsType(source, R.id.llDropDate, "field 'llDropDate'", LinearLayout.class);
    // The layout id tvDropDatetime differs in case from the field tvDropDateTime; the id spelling
    // must follow the layout, not the field.
    target.tvDropDateTime = Utils.findRequiredViewAsType(source, R.id.tvDropDatetime, "field 'tvDropDateTime'", TextView.class);
    target.txtReqIdLbl = Utils.findRequiredViewAsType(source, R.id.txtReqIdLbl, "field 'txtReqIdLbl'", TextView.class);
    target.txtReqId = Utils.findRequiredViewAsType(source, R.id.txtReqId, "field 'txtReqId'", TextView.class);
    // Bound only for its click handler: nothing is stored on the activity, and the description
    // names just the method.
    view = Utils.findRequiredView(source, R.id.btnTrackDriver, "method 'onClickTrackDriver'");
    btnTrackDriverView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickTrackDriver();
      }
    });
    view = Utils.findRequiredView(source, R.id.ivCallDriver, "method 'onClickCallToDriver'");
    ivCallDriverView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickCallToDriver();
      }
    });
  }

  @Override
  public void unbind() {
    // Reads target into a local and nulls the field before clearing, so a second call sees null
    // and throws instead of touching the activity again.
    MyTripConfirmActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops the activity's references to its views; any activity code that reads these fields
    // after unbind gets null.
    target.tvToolbarTitle = null;
    target.ivBack = null;
    target.btnCancel = null;
    target.constraintRateContract = null;
    target.clMainRoc = null;
    target.ivRightArrow = null;
    target.ivDownArrow = null;
    target.tvTripid = null;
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
    target.tvDriverName = null;
    target.rvDriverRating = null;
    target.tvCarName = null;
    target.tvCarRating = null;
    target.progressBar = null;
    target.tvSource = null;
    target.tvDestination = null;
    target.ivPaymentMode = null;
    target.tvNoOfPassengerlbl = null;
    target.tvNoOfPassenger = null;
    target.ivTotalAmount = null;
    target.tvTotalAmountlbl = null;
    target.tvTotalAmounts = null;
    target.llDropDate = null;
    target.tvDropDateTime = null;
    target.txtReqIdLbl = null;
    target.txtReqId = null;

    // Removing each listener frees the captured activity from views that may outlive it; the
    // stored view reference is then dropped as well.
    btnCancelView.setOnClickListener(null);
    btnCancelView = null;
    constraintRateContractView.setOnClickListener(null);
    constraintRateContractView = null;
    btnTrackDriverView.setOnClickListener(null);
    btnTrackDriverView = null;
    ivCallDriverView.setOnClickListener(null);
    ivCallDriverView = null;
  }
}
