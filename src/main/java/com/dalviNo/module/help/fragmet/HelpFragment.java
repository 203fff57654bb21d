/*
 * Shows a help screen as an expandable list of ten topics, each opening to its description.
 * onCreateView inflates the layout, finds the header and list views, wires the back arrow, then
 * fills helpList and attaches a HelpAdapter over it. A group-expand listener remembers the last
 * group expanded and collapses it when a different one opens. The back arrow starts
 * NewNavigationActivity and finishes the host activity, and onPause shows that activity's static
 * toolbar again while backTemp is 0.
 */
package com.dalviNo.module.help.fragmet;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalviNo.R;
import com.dalviNo.baseClass.BaseFragment;
import com.dalviNo.module.help.adapter.HelpAdapter;
import com.dalviNo.module.help.model.Help;
import com.dalviNo.module.newnavigation.NewNavigationActivity;

import java.util.ArrayList;
import java.util.List;

public class HelpFragment extends BaseFragment {

    /**
     * Passed to trackerOnResume on every resume.
     */
    public static String SCREEN_NAME = "Help Screen";
    private View helpView;
    private TextView tv_home;
    private ImageView img_back;
    private ExpandableListView expandableListView;
    private HelpAdapter mHelpAdapter;
    /**
     * The same list instance is handed to the adapter, so prepareListData clears and refills the
     * exact list the adapter reads.
     */
    private List<Help> helpList = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // init must run before onClick and setupHelpExpandable, because both use views found in
        // init.
        helpView = inflater.inflate(R.layout.help,container,false);
        init();
        onClick();
        setupHelpExpandable();
        return helpView;
    }

    private void setupHelpExpandable() {
        // Filling the list before attaching the adapter means the first layout already has all ten
        // rows.
        prepareListData();
        mHelpAdapter = new HelpAdapter(getContext(), helpList);
        expandableListView.setAdapter(mHelpAdapter);

        expandableListView.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {
            // State kept inside the listener; -1 means no group has been expanded yet, and it
            // changes only on expand, never on collapse.
            int previous = -1;

            @Override
            public void onGroupExpand(int groupPosition) {
                // Example: expanding group 2 first takes the else branch and stores 2; expanding
                // group 5 then collapses 2 and stores 5; expanding 5 again after closing it skips
                // the collapse.
                if (previous != -1 && groupPosition != previous) {
                    // keep only one group expanded at a time
                    expandableListView.collapseGroup(previous);
                    // Switching to a different group uses the slide-down animations, and a first
                    // or repeated expand uses the slide-up ones.
                    getActivity().overridePendingTransition(R.anim.slide_in_down, R.anim.slide_out_down);
                } else {
                    getActivity().overridePendingTransition(R.anim.slide_in_up, R.anim.slide_out_up);
                }
                previous = groupPosition;
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // BaseFragment's tracking receives this screen's name each time it comes to the front.
        trackerOnResume(SCREEN_NAME);
    }

    /**
     * Fills helpList with the ten topics, afresh each time the view is made. List order is display
     * order, and the adapter treats the last entry (settings) as the final row without separators.
     */
    private void prepareListData() {
        // Without this, recreating the view would append ten more items to the same list and show
        // every topic twice.
        helpList.clear();

        Help register = new Help();
        register.setTitle(getString(R.string.register_title));
        register.setDescription(getString(R.string.register_descrip));
        helpList.add(register);

        Help login = new Help();
        login.setTitle(getString(R.string.login_title));
        login.setDescription(getString(R.string.login_descrip));
        helpList.add(login);

        Help booking = new Help();
        booking.setTitle(getString(R.string.booking_title));
        booking.setDescription(getString(R.string.booking_desrip));
        helpList.add(booking);

        Help myTrip = new Help();
        myTrip.setTitle(getString(R.string.my_trip_title));
        myTrip.setDescription(getString(R.string.my_trip_descrip));
        helpList.add(myTrip);

        Help liveTracking = new Help();
        liveTracking.setTitle(getString(R.string.live_tracking_title));
        liveTracking.setDescription(getString(R.string.live_tracking_descrip));
        helpList.add(liveTracking);

        Help rateReview = new Help();
        rateReview.setTitle(getString(R.string.rate_review_title));
        rateReview.setDescription(getString(R.string.rate_review_descrip));
        helpList.add(rateReview);

        Help emergencyContact = new Help();
        emergencyContact.setTitle(getString(R.string.emergency_contact_title));
        emergencyContact.setDescription(getString(R.string.emergency_contact_descrip));
        helpList.add(emergencyContact);

        Help invoiceRecipt = new Help();
        invoiceRecipt.setTitle(getString(R.string.invoice_receipt_title));
        invoiceRecipt.setDescription(getString(R.string.invoice_receipt_descrip));
        helpList.add(invoiceRecipt);

        Help payment = new Help();
        payment.setTitle(getString(R.string.payment_title));
        payment.setDescription(getString(R.string.payment_descrip));
        helpList.add(payment);

        Help setting = new Help();
        setting.setTitle(getString(R.string.setting_title));
        setting.setDescription(getString(R.string.setting_descrip));
        helpList.add(setting);

    }

    private void onClick() {
        img_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Starts NewNavigationActivity as a new screen and finishes the current host, so
                // back does not return to this screen.
                startActivity(new Intent(getContext(), NewNavigationActivity.class));
                getActivity().finish();
            }
        });
    }

    private void init() {
        tv_home = helpView.findViewById(R.id.tv_home);
        tv_home.setText(getString(R.string.help));
        tv_home.setVisibility(View.VISIBLE);

        img_back = helpView.findViewById(R.id.img_back);
        img_back.setVisibility(View.VISIBLE);

        // The list view is kept in a field because setupHelpExpandable and the expand listener
        // both use it.
        expandableListView = helpView.findViewById(R.id.expand_help);
    }

    int backTemp = 0;

    @Override
    public void onPause() {
        super.onPause();
        // The toolbar is restored only while backTemp is 0.
        if(backTemp == 0){
            // mToolbar is a static field of NewNavigationActivity, so it must already be set
            // whenever this fragment pauses.
            NewNavigationActivity.mToolbar.setVisibility(View.VISIBLE);
        }
    }

}
