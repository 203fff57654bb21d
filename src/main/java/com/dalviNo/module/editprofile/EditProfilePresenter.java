/*
 * Forwards each edit-profile request map and its APIResponse callback unchanged to FeedRepository,
 * so results reach the caller's callback and not the view. The constructor registers this
 * presenter with the view through setPresenter, so the view holds it as soon as construction
 * finishes.
 */
package com.dalviNo.module.editprofile;

import com.dalviNo.data.APIResponse;
import com.dalviNo.data.FeedRepository;

import java.util.Map;

public class EditProfilePresenter implements EditProfileContract.Presenter {
    private final FeedRepository mFeedRepository;
    private EditProfileContract.View mEditProfileView;
    public EditProfilePresenter(FeedRepository mFeedRepository, EditProfileContract.View mEditProfileView) {
        this.mFeedRepository = mFeedRepository;
        this.mEditProfileView = mEditProfileView;
        mEditProfileView.setPresenter(this);
    }

    @Override
    public void doEditProfile(Map<String, String> map, APIResponse apiResponse) {
        mFeedRepository.doEditProfile(map,apiResponse);
    }

    @Override
    public void doEditProfileDetails(Map<String, String> map, APIResponse apiResponse) {
        mFeedRepository.doEditProfileDetails(map,apiResponse);
    }

    @Override
    public void doOtpForPhoneUpdate(Map<String, String> map, APIResponse apiResponse) {
        mFeedRepository.doOtpForPhoneUpdate(map,apiResponse);
    }
}
