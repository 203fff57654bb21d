/*
 * Presenter that hands each emergency-contact request map and its APIResponse callback unchanged
 * to FeedRepository.doEmergencyContact. It holds the repository and the view passed to its
 * constructor, and EmergencyContact passes itself as that view.
 */
package com.dalviNo.module.emergencycontact;

import com.dalviNo.data.APIResponse;
import com.dalviNo.data.FeedRepository;

import java.util.Map;

public class EmergencyContactPresenter implements EmergencyContactContract.Presenter {

    private final FeedRepository mFeedRepository;

    private EmergencyContactContract.View mEmergencyContact;

    public EmergencyContactPresenter(FeedRepository mFeedRepository,EmergencyContactContract.View viewContract) {
        this.mFeedRepository = mFeedRepository;
        mEmergencyContact = viewContract;
    }

    @Override
    public void doEmergencyContact(Map<String, String> emergencyMap, APIResponse apiResponse) {
        mFeedRepository.doEmergencyContact(emergencyMap, apiResponse);
    }
}
