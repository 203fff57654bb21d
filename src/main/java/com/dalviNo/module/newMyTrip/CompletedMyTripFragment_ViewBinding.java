/*
 * Wires the views of a completed-trip screen layout into fields of a CompletedMyTripFragment and
 * routes ten clickable views to its handler methods. The two-argument constructor finds every view
 * by resource id under a root view. It stores each one in the matching target field, or only
 * attaches a click listener when no field is wanted. Views that carry listeners are also kept in
 * this class's own fields so that unbind() can later detach the listeners, clear every target
 * field and mark the binding as finished; unbind() may run only once.
 */
package com.dalviNo.module.newMyTrip;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalviNo.R;

public class CompletedMyTripFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind(); unbind() sets it to null, and that null is how a
   * second unbind() call is detected and rejected.
   */
  private CompletedMyTripFragment target;

  /**
   * Each of these ten fields keeps a view that received a click listener, including the two whose
   * views are never stored on the target, so unbind() can reach all of them to remove their
   * listeners.
   */
  private View constrainInvoiceView;

  private View btCashView;

  private View btOnlineView;

  private View btPayByMeView;

  private View btPayByCompanyView;

  private View constrainRateContract1View;

  private View btnMailInvoiceView;

  private View btnDownloadView;

  private View tvDownloadView;

  private View tvMailInvoiceView;

  /**
   * Uses the target's window decor view as the search root, so every id is looked up across that
   * whole window hierarchy rather than under one sub-view.
   */
  public CompletedMyTripFragment_ViewBinding(CompletedMyTripFragment target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Must be called after the layout holding all these ids exists under source, because every
   * lookup is required: the first missing id throws and leaves the remaining fields of target
   * unassigned.
   */
  public CompletedMyTripFragment_ViewBinding(final CompletedMyTripFragment target, View source) {
    this.target = target;

    // One local is reused for each clickable view, so each view must be copied into its own field
    // before the next lookup overwrites it.
    View view;
    // Butter Knife's findRequiredViewAsType throws IllegalStateException when the id is absent or
    // the view is not of the requested class; the quoted string only names the field in that error
    // message, so a layout without tv_home fails here and names field 'tvToolbarTile'.
    target.tvToolbarTile = Utils.findRequiredViewAsType(source, R.id.tv_home, "field 'tvToolbarTile'", TextView.class);
    target.ivBackImage = Utils.findRequiredViewAsType(source, R.id.img_back, "field 'ivBackImage'", ImageView.class);
    target.constrainRateandreview1 = Utils.findRequiredViewAsType(source, R.id.constrainRateandreview1, "field 'constrainRateandreview1'", ConstraintLayout.class);
    // For a view that is both a field and a click target, it is looked up once, cast separately,
    // kept for unbind() and then given its listener; the description names the handler as well, so
    // the error message shows both uses.
    view = Utils.findRequiredView(source, R.id.constrainInvoice, "field 'constrainInvoice' and method 'onClickInvoice'");
    target.constrainInvoice = Utils.castView(view, R.id.constrainInvoice, "field 'constrainInvoice'", ConstraintLayout.class);
    constrainInvoiceView = view;
    // DebouncingOnClickListener drops a click that arrives before the previous debounced click has
    // been handled, so a fast double tap on this view runs onClickInvoice() once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The anonymous listener captures target, which keeps the fragment reachable from the view
        // until unbind() replaces the listener with null.
        target.onClickInvoice();
      }
    });
    target.invoiceTable = Utils.findRequiredViewAsType(source, R.id.invoiceTable, "field 'invoiceTable'", TableLayout.class);
    target.left_arrow_RateReview_img = Utils.findRequiredViewAsType(source, R.id.left_arrow_RateReview_img, "field 'left_arrow_RateReview_img'", ImageView.class);
    target.left_arrow_Invoice_img = Utils.findRequiredViewAsType(source, R.id.left_arrow_Invoice_img, "field 'left_arrow_Invoice_img'", ImageView.class);
    target.tvTripid = Utils.findRequiredViewAsType(source, R.id.tvTripid, "field 'tvTripid'", TextView.class);
    target.tvToName = Utils.findRequiredViewAsType(source, R.id.tvToName, "field 'tvToName'", TextView.class);
    target.tvDriverName = Utils.findRequiredViewAsType(source, R.id.tvDriverName, "field 'tvDriverName'", TextView.class);
    target.tvCarNo = Utils.findRequiredViewAsType(source, R.id.tvCarNo, "field 'tvCarNo'", TextView.class);
    target.ivMytripLocation = Utils.findRequiredViewAsType(source, R.id.ivMytripLocation, "field 'ivMytripLocation'", ImageView.class);
    target.tvPickupAddress = Utils.findRequiredViewAsType(source, R.id.tvPickupAddress, "field 'tvPickupAddress'", TextView.class);
    target.tvDropAddress = Utils.findRequiredViewAsType(source, R.id.tvDropAddress, "field 'tvDropAddress'", TextView.class);
    target.rvMultiCity = Utils.findRequiredViewAsType(source, R.id.rvMultiCity, "field 'rvMultiCity'", RecyclerView.class);
    target.tvPickUpDatetime = Utils.findRequiredViewAsType(source, R.id.tvPickUpDatetime, "field 'tvPickUpDatetime'", TextView.class);
    target.tvStartTime = Utils.findRequiredViewAsType(source, R.id.tvStartTime, "field 'tvStartTime'", TextView.class);
    target.tvEndTime = Utils.findRequiredViewAsType(source, R.id.tvEndTime, "field 'tvEndTime'", TextView.class);
    target.tvTypeOfRoc = Utils.findRequiredViewAsType(source, R.id.tvTypeOfRoc, "field 'tvTypeOfRoc'", TextView.class);
    // Rating bars are checked against RatingBar, so a layout that puts another widget class under
    // one of these ids fails here instead of at first use.
    target.rvToRatingReview = Utils.findRequiredViewAsType(source, R.id.rvToRatingReview, "field 'rvToRatingReview'", RatingBar.class);
    target.tvRRToName = Utils.findRequiredViewAsType(source, R.id.tvRRToName, "field 'tvRRToName'", TextView.class);
    target.rvRRToRating = Utils.findRequiredViewAsType(source, R.id.rvRRToRating, "field 'rvRRToRating'", RatingBar.class);
    target.tvRRDriverName = Utils.findRequiredViewAsType(source, R.id.tvRRDriverName, "field 'tvRRDriverName'", TextView.class);
    target.rvRRDriver = Utils.findRequiredViewAsType(source, R.id.rvRRDriver, "field 'rvRRDriver'", RatingBar.class);
    target.tvRRCar = Utils.findRequiredViewAsType(source, R.id.tvRRCar, "field 'tvRRCar'", TextView.class);
    target.rvRRCar = Utils.findRequiredViewAsType(source, R.id.rvRRCar, "field 'rvRRCar'", RatingBar.class);
    target.tvTotalKm = Utils.findRequiredViewAsType(source, R.id.tvTotalKm, "field 'tvTotalKm'", TextView.class);
    target.tvBaseFare = Utils.findRequiredViewAsType(source, R.id.tvBaseFare, "field 'tvBaseFare'", TextView.class);
    target.tvTollTax = Utils.findRequiredViewAsType(source, R.id.tvTollTax, "field 'tvTollTax'", TextView.class);
    target.tvParkingCharges = Utils.findRequiredViewAsType(source, R.id.tvParkingCharges, "field 'tvParkingCharges'", TextView.class);
    target.tvDriverAllowance = Utils.findRequiredViewAsType(source, R.id.tvDriverAllowance, "field 'tvDriverAllowance'", TextView.class);
    target.tvSubTotal = Utils.findRequiredViewAsType(source, R.id.tvSubTotal, "field 'tvSubTotal'", TextView.class);
    // Each tax line is bound as its table row plus a separate label and value, giving the fragment
    // access both to the whole row and to each of its two texts.
    target.trSGST = Utils.findRequiredViewAsType(source, R.id.trSGST, "field 'trSGST'", TableRow.class);
    target.tvSGSTLab = Utils.findRequiredViewAsType(source, R.id.tvSGSTLab, "field 'tvSGSTLab'", TextView.class);
    target.tvSGST = Utils.findRequiredViewAsType(source, R.id.tvSGST, "field 'tvSGST'", TextView.class);
    target.trCgst = Utils.findRequiredViewAsType(source, R.id.trCgst, "field 'trCgst'", TableRow.class);
    target.tvCgstLab = Utils.findRequiredViewAsType(source, R.id.tvCgstLab, "field 'tvCgstLab'", TextView.class);
    target.tvCgst = Utils.findRequiredViewAsType(source, R.id.tvCgst, "field 'tvCgst'", TextView.class);
    target.trIgst = Utils.findRequiredViewAsType(source, R.id.trIgst, "field 'trIgst'", TableRow.class);
    target.tvIgstLab = Utils.findRequiredViewAsType(source, R.id.tvIgstLab, "field 'tvIgstLab'", TextView.class);
    target.tvIgst = Utils.findRequiredViewAsType(source, R.id.tvIgst, "field 'tvIgst'", TextView.class);
    target.tvTotalAmount = Utils.findRequiredViewAsType(source, R.id.tvTotalAmount, "field 'tvTotalAmount'", TextView.class);
    target.tvAdvancePaid = Utils.findRequiredViewAsType(source, R.id.tvAdvancePaid, "field 'tvAdvancePaid'", TextView.class);
    target.tvTotalAmountDue = Utils.findRequiredViewAsType(source, R.id.tvTotalAmountDue, "field 'tvTotalAmountDue'", TextView.class);
    target.clSaveInvoice = Utils.findRequiredViewAsType(source, R.id.clSaveInvoice, "field 'clSaveInvoice'", ConstraintLayout.class);
    target.clOnlineCash = Utils.findRequiredViewAsType(source, R.id.clOnlineCash, "field 'clOnlineCash'", ConstraintLayout.class);
    target.clPayByMeCompany = Utils.findRequiredViewAsType(source, R.id.clPayByMeCompany, "field 'clPayByMeCompany'", ConstraintLayout.class);
    // The cash, online, pay-by-me and pay-by-company buttons follow the same pattern, and each one
    // calls only its own handler on the target.
    view = Utils.findRequiredView(source, R.id.btCash, "field 'btCash' and method 'onClickCash'");
    target.btCash = Utils.castView(view, R.id.btCash, "field 'btCash'", Button.class);
    btCashView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickCash();
      }
    });
    view = Utils.findRequiredView(source, R.id.btOnline, "field 'btOnline' and method 'onClickOnline'");
    target.btOnline = Utils.castView(view, R.id.btOnline, "field 'btOnline'", Button.class);
    btOnlineView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickOnline();
      }
    });
    view = Utils.findRequiredView(source, R.id.btPayByMe, "field 'btPayByMe' and method 'onClickPayByMe'");
    target.btPayByMe = Utils.castView(view, R.id.btPayByMe, "field 'btPayByMe'", Button.class);
    btPayByMeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickPayByMe();
      }
    });
    view = Utils.findRequiredView(source, R.id.btPayByCompany, "field 'btPayByCompany' and method 'onClickPayByCompany'");
    target.btPayByCompany = Utils.castView(view, R.id.btPayByCompany, "field 'btPayByCompany'", Button.class);
    btPayByCompanyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickPayByCompany();
      }
    });
    // Despite the field name, the view under progressBar is cast to LinearLayout, so the layout
    // must hold a LinearLayout (or subclass) at that id for binding to succeed.
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", LinearLayout.class);
    target.constrainRateContract = Utils.findRequiredViewAsType(source, R.id.constrainRateContract, "field 'constrainRateContract'", ConstraintLayout.class);
    // Only constrainRateContract1 takes clicks; constrainRateContract, bound just above, is a
    // field only and gets no listener.
    view = Utils.findRequiredView(source, R.id.constrainRateContract1, "field 'constrainRateContract1' and method 'onClickRateAndReview'");
    target.constrainRateContract1 = Utils.castView(view, R.id.constrainRateContract1, "field 'constrainRateContract1'", ConstraintLayout.class);
    constrainRateContract1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickRateAndReview();
      }
    });
    target.ivPaymentMode = Utils.findRequiredViewAsType(source, R.id.ivPaymentMode, "field 'ivPaymentMode'", ImageView.class);
    target.tvNoOfPassengerlbl = Utils.findRequiredViewAsType(source, R.id.tvNoOfPassengerlbl, "field 'tvNoOfPassengerlbl'", TextView.class);
    target.tvNoOfPassenger = Utils.findRequiredViewAsType(source, R.id.tvNoOfPassenger, "field 'tvNoOfPassenger'", TextView.class);
    target.ivTotalAmount = Utils.findRequiredViewAsType(source, R.id.ivTotalAmount, "field 'ivTotalAmount'", ImageView.class);
    target.tvTotalAmountlbl = Utils.findRequiredViewAsType(source, R.id.tvTotalAmountlbl, "field 'tvTotalAmountlbl'", TextView.class);
    target.tvTotalAmounts = Utils.findRequiredViewAsType(source, R.id.tvTotalAmounts, "field 'tvTotalAmounts'", TextView.class);
    target.tvReturnDateLable = Utils.findRequiredViewAsType(source, R.id.tvReturnDateLable, "field 'tvReturnDateLable'", TextView.class);
    target.tvReturnDatetime = Utils.findRequiredViewAsType(source, R.id.tvReturnDatetime, "field 'tvReturnDatetime'", TextView.class);
    target.linear = Utils.findRequiredViewAsType(source, R.id.linear, "field 'linear'", LinearLayout.class);
    // The mail and download buttons are stored on the target as well as wired to their handlers,
    // unlike the two text views bound at the end.
    view = Utils.findRequiredView(source, R.id.btnMailInvoice, "field 'btnMailInvoice' and method 'onMailInvoiceforEmptyCabCustomer'");
    target.btnMailInvoice = Utils.castView(view, R.id.btnMailInvoice, "field 'btnMailInvoice'", Button.class);
    btnMailInvoiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMailInvoiceforEmptyCabCustomer();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnDownload, "field 'btnDownload' and method 'onClickDownloadInvouceForEmptyCabCustomer'");
    target.btnDownload = Utils.castView(view, R.id.btnDownload, "field 'btnDownload'", Button.class);
    btnDownloadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickDownloadInvouceForEmptyCabCustomer();
      }
    });
    target.llSourceDes = Utils.findRequiredViewAsType(source, R.id.llSourceDes, "field 'llSourceDes'", LinearLayout.class);
    target.tvSource = Utils.findRequiredViewAsType(source, R.id.tvSource, "field 'tvSource'", TextView.class);
    target.tvDestination = Utils.findRequiredViewAsType(source, R.id.tvDestination, "field 'tvDestination'", TextView.class);
    target.txtReqIdLbl = Utils.findRequiredViewAsType(source, R.id.txtReqIdLbl, "field 'txtReqIdLbl'", TextView.class);
    target.txtReqId = Utils.findRequiredViewAsType(source, R.id.txtReqId, "field 'txtReqId'", TextView.class);
    // Bound for the click alone: the description names only the method, nothing is assigned on
    // target, and this class's own field is the only reference kept for unbind().
    view = Utils.findRequiredView(source, R.id.tvDownload, "method 'onClickDownloadInvoiceForCustomer'");
    tvDownloadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickDownloadInvoiceForCustomer();
      }
    });
    // Same click-only binding as tvDownload, routed to onMailInvoiceForCustomer().
    view = Utils.findRequiredView(source, R.id.tvMailInvoice, "method 'onMailInvoiceForCustomer'");
    tvMailInvoiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMailInvoiceForCustomer();
      }
    });
  }

  /**
   * Releases all references taken by the constructor; after it returns the target's view fields
   * are all null, so fragment code must not touch them again until a new binding is made.
   */
  @Override
  public void unbind() {
    // Copied into a local because the field is set to null before the target's fields are cleared.
    CompletedMyTripFragment target = this.target;
    // A second call finds target already null and throws, so callers must unbind exactly once per
    // binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so the binding is marked finished before any other step of this method runs.
    this.target = null;

    // Setting each field to null drops the target's references to the old view tree, so those
    // views can be reclaimed even while the fragment object itself stays alive.
    target.tvToolbarTile = null;
    target.ivBackImage = null;
    target.constrainRateandreview1 = null;
    target.constrainInvoice = null;
    target.invoiceTable = null;
    target.left_arrow_RateReview_img = null;
    target.left_arrow_Invoice_img = null;
    target.tvTripid = null;
    target.tvToName = null;
    target.tvDriverName = null;
    target.tvCarNo = null;
    target.ivMytripLocation = null;
    target.tvPickupAddress = null;
    target.tvDropAddress = null;
    target.rvMultiCity = null;
    target.tvPickUpDatetime = null;
    target.tvStartTime = null;
    target.tvEndTime = null;
    target.tvTypeOfRoc = null;
    target.rvToRatingReview = null;
    target.tvRRToName = null;
    target.rvRRToRating = null;
    target.tvRRDriverName = null;
    target.rvRRDriver = null;
    target.tvRRCar = null;
    target.rvRRCar = null;
    target.tvTotalKm = null;
    target.tvBaseFare = null;
    target.tvTollTax = null;
    target.tvParkingCharges = null;
    target.tvDriverAllowance = null;
    target.tvSubTotal = null;
    target.trSGST = null;
    target.tvSGSTLab = null;
    target.tvSGST = null;
    target.trCgst = null;
    target.tvCgstLab = null;
    target.tvCgst = null;
    target.trIgst = null;
    target.tvIgstLab = null;
    target.tvIgst = null;
    target.tvTotalAmount = null;
    target.tvAdvancePaid = null;
    target.tvTotalAmountDue = null;
    target.clSaveInvoice = null;
    target.clOnlineCash = null;
    target.clPayByMeCompany = null;
    target.btCash = null;
    target.btOnline = null;
    target.btPayByMe = null;
    target.btPayByCompany = null;
    target.progressBar = null;
    target.constrainRateContract = null;
    target.constrainRateContract1 = null;
    target.ivPaymentMode = null;
    target.tvNoOfPassengerlbl = null;
    target.tvNoOfPassenger = null;
    target.ivTotalAmount = null;
    target.tvTotalAmountlbl = null;
    target.tvTotalAmounts = null;
    target.tvReturnDateLable = null;
    target.tvReturnDatetime = null;
    target.linear = null;
    target.btnMailInvoice = null;
    target.btnDownload = null;
    target.llSourceDes = null;
    target.tvSource = null;
    target.tvDestination = null;
    target.txtReqIdLbl = null;
    target.txtReqId = null;

    // Replacing each listener with null breaks the link from view to listener to target, and
    // nulling the kept view releases this object's own reference; both click-only text views at
    // the end go through the same two steps.
    constrainInvoiceView.setOnClickListener(null);
    constrainInvoiceView = null;
    btCashView.setOnClickListener(null);
    btCashView = null;
    btOnlineView.setOnClickListener(null);
    btOnlineView = null;
    btPayByMeView.setOnClickListener(null);
    btPayByMeView = null;
    btPayByCompanyView.setOnClickListener(null);
    btPayByCompanyView = null;
    constrainRateContract1View.setOnClickListener(null);
    constrainRateContract1View = null;
    btnMailInvoiceView.setOnClickListener(null);
    btnMailInvoiceView = null;
    btnDownloadView.setOnClickListener(null);
    btnDownloadView = null;
    tvDownloadView.setOnClickListener(null);
    tvDownloadView = null;
    tvMailInvoiceView.setOnClickListener(null);
    tvMailInvoiceView = null;
  }
}
