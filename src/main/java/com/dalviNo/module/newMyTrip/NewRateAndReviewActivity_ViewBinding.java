/*
 * Wires NewRateAndReviewActivity's annotated fields to views looked up by id, routes the submit
 * button to onSubmitClick, and undoes all of it on unbind. The constructor performs every lookup
 * at once, so a missing view or one of the wrong type fails right there, with the quoted field or
 * method name in the message. unbind may be called only once; it nulls the target's view fields
 * and detaches the submit listener.
 */
package com.dalviNo.module.newMyTrip;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalviNo.R;

public class NewRateAndReviewActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, so a second unbind finds null and throws.
     */
    private NewRateAndReviewActivity target;

    /**
     * Kept only so unbind can remove the click listener from the submit button.
     */
    private View view7f0a004e;

    /**
     * Uses the window's decor view as the lookup root, so every view in the activity's layout can
     * be found once setContentView has run.
     */
    public NewRateAndReviewActivity_ViewBinding(NewRateAndReviewActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public NewRateAndReviewActivity_ViewBinding(final NewRateAndReviewActivity target, View source) {
        this.target = target;

        View view;
        target.tv_home = Utils.findRequiredViewAsType(source, R.id.tv_home, "field 'tv_home'", TextView.class);
        target.img_back = Utils.findRequiredViewAsType(source, R.id.img_back, "field 'img_back'", ImageView.class);
        target.rbTravelOperatorName = Utils.findRequiredViewAsType(source, R.id.rbTravelOperatorName, "field 'rbTravelOperatorName'", RatingBar.class);
        target.rbDriverDriving = Utils.findRequiredViewAsType(source, R.id.rbDriverDriving, "field 'rbDriverDriving'", RatingBar.class);
        target.rbDriverBehaviour = Utils.findRequiredViewAsType(source, R.id.rbDriverBehaviour, "field 'rbDriverBehaviour'", RatingBar.class);
        target.rbDriverPerformance = Utils.findRequiredViewAsType(source, R.id.rbDriverPerformance, "field 'rbDriverPerformance'", RatingBar.class);
        target.rbCarCondition = Utils.findRequiredViewAsType(source, R.id.rbCarCondition, "field 'rbCarCondition'", RatingBar.class);
        target.etYourFeedback = Utils.findRequiredViewAsType(source, R.id.etYourFeedback, "field 'etYourFeedback'", EditText.class);
        target.tvTripId = Utils.findRequiredViewAsType(source, R.id.tvTripId, "field 'tvTripId'", TextView.class);
        target.tvJourneyDate = Utils.findRequiredViewAsType(source, R.id.tvJourneyDate, "field 'tvJourneyDate'", TextView.class);
        target.tvFrom = Utils.findRequiredViewAsType(source, R.id.tvFrom, "field 'tvFrom'", TextView.class);
        target.tvTo = Utils.findRequiredViewAsType(source, R.id.tvTo, "field 'tvTo'", TextView.class);
        target.tvDriverName = Utils.findRequiredViewAsType(source, R.id.tvDriverName, "field 'tvDriverName'", TextView.class);
        target.tvCarNo = Utils.findRequiredViewAsType(source, R.id.tvCarNo, "field 'tvCarNo'", TextView.class);
        target.tvTravelOperatorName = Utils.findRequiredViewAsType(source, R.id.tvTravelOperatorName, "field 'tvTravelOperatorName'", TextView.class);
        target.tvchleft = Utils.findRequiredViewAsType(source, R.id.tvchleft, "field 'tvchleft'", TextView.class);
        // The button has no field of its own; its label in the error message names the method it
        // triggers.
        view = Utils.findRequiredView(source, R.id.btnSubmit, "method 'onSubmitClick'");
        view7f0a004e = view;
        // DebouncingOnClickListener lets only one click through until the pending one is handled,
        // so a quick double tap calls onSubmitClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onSubmitClick();
            }
        });
    }

    @Override
    public void unbind() {
        NewRateAndReviewActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared before the fields so the guard above rejects any later call.
        this.target = null;

        target.tv_home = null;
        target.img_back = null;
        target.rbTravelOperatorName = null;
        target.rbDriverDriving = null;
        target.rbDriverBehaviour = null;
        target.rbDriverPerformance = null;
        target.rbCarCondition = null;
        target.etYourFeedback = null;
        target.tvTripId = null;
        target.tvJourneyDate = null;
        target.tvFrom = null;
        target.tvTo = null;
        target.tvDriverName = null;
        target.tvCarNo = null;
        target.tvTravelOperatorName = null;
        target.tvchleft = null;

        // Removing the listener drops the anonymous listener's reference to the activity.
        view7f0a004e.setOnClickListener(null);
        view7f0a004e = null;
    }
}
