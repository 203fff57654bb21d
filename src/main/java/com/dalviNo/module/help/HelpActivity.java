/*
 * Shows a help screen whose expandable list holds six fixed topics, each a title and description
 * read from string resources. onCreate binds the views, wires the back button and then builds the
 * list data and adapter, so the views must be found before the listeners and the adapter use them.
 * The expand listener keeps at most one group open. onPause shows the navigation toolbar again
 * when this screen is left.
 */
package com.dalviNo.module.help;

import android.os.Bundle;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalviNo.R;
import com.dalviNo.baseClass.BaseActivity;
import com.dalviNo.module.help.adapter.HelpAdapter;
import com.dalviNo.module.help.model.Help;
import com.dalviNo.module.newnavigation.NewNavigationActivity;

import java.util.ArrayList;
import java.util.List;

public class HelpActivity extends BaseActivity {

    private TextView tv_home;
    private ImageView img_back;
    private View helpView;
    int backTemp = 0;

    public static String SCREEN_NAME = "Help Screen";
    private ExpandableListView expandableListView;
    private HelpAdapter mHelpAdapter;
    private List<Help> helpList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.help);

        // init must run first, because onClick and setupHelpExpandable use img_back and
        // expandableListView, which stay null until init looks them up.
        init();
        onClick();
        setupHelpExpandable();
    }

    private void setupHelpExpandable() {
        // The list is filled before the adapter is built, so helpList already holds all six topics
        // when it is passed in.
        prepareListData();
        mHelpAdapter = new HelpAdapter(HelpActivity.this, helpList);

        expandableListView.setAdapter(mHelpAdapter);
        // Keep only one group expanded at a time
        expandableListView.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {
            // Position of the last expanded group, or -1 before any group has been expanded.
            int previous = -1;

            @Override
            public void onGroupExpand(int groupPosition) {
                // Example: expand group 2, then group 4, and group 2 collapses while previous
                // becomes 4. The first expansion, or expanding the current group again, collapses
                // nothing.
                if (previous != -1 && groupPosition != previous)
                    expandableListView.collapseGroup(previous);
                previous = groupPosition;
            }
        });

    }
    @Override
    public void onResume() {
        super.onResume();
        trackerOnResume(SCREEN_NAME);
    }
    /**
     * Appends six topics in a fixed order. It adds to the list rather than replacing it, so a
     * second call would duplicate every entry.
     */
    private void prepareListData() {
        Help booking = new Help();
        booking.setTitle(getString(R.string.booking_title));
        booking.setDescription(getString(R.string.booking_desrip));
        helpList.add(booking);

        Help liveBooking = new Help();
        liveBooking.setTitle(getString(R.string.live_booking));
        liveBooking.setDescription(getString(R.string.live_booking_descrip));
        helpList.add(liveBooking);

        Help liveTracking = new Help();
        liveTracking.setTitle(getString(R.string.live_tracking_title));
        liveTracking.setDescription(getString(R.string.live_tracking_descrip));
        helpList.add(liveTracking);

        Help payment = new Help();
        payment.setTitle(getString(R.string.payment_title));
        payment.setDescription(getString(R.string.payment_descrip));
        helpList.add(payment);

        Help rateReview = new Help();
        rateReview.setTitle(getString(R.string.rate_review_title));
        rateReview.setDescription(getString(R.string.rate_review_descrip));
        helpList.add(rateReview);

        Help emergencyContact = new Help();
        emergencyContact.setTitle(getString(R.string.emergency_contact_title));
        emergencyContact.setDescription(getString(R.string.emergency_contact_descrip));
        helpList.add(emergencyContact);

    }

    private void onClick() {
        img_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    /**
     * Each lookup needs its id in R.layout.help. If a view is missing, its field stays null and
     * the next call on it fails.
     */
    private void init() {
        tv_home = findViewById(R.id.tv_home);
        tv_home.setText(getString(R.string.help));
        tv_home.setVisibility(View.VISIBLE);

        img_back = findViewById(R.id.img_back);
        img_back.setVisibility(View.VISIBLE);
        expandableListView = findViewById(R.id.expand_help);

    }
    @Override
    public void onPause() {
        super.onPause();
        // While backTemp stays 0, pausing this screen makes NewNavigationActivity's static toolbar
        // visible again, so that field must already be set.
        if (backTemp == 0) {
            NewNavigationActivity.mToolbar.setVisibility(View.VISIBLE);
        }
    }
}
