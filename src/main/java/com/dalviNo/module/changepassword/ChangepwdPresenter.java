/*
 * Presenter that passes change-password requests straight to the repository and hands the caller's
 * callback through unchanged, keeping no state beyond the repository and the view.
 */
package com.dalviNo.module.changepassword;

import androidx.annotation.NonNull;

import com.dalviNo.data.APIResponse;
import com.dalviNo.data.FeedRepository;

import java.util.Map;

public class ChangepwdPresenter implements ChangepwdContract.Presenter {

    @NonNull
    private final FeedRepository mFeedRepository;

    @NonNull
    private ChangepwdContract.View mChangepwdView;

    public ChangepwdPresenter(@NonNull FeedRepository feedRepository, @NonNull ChangepwdContract.View changepwdView) {
        mFeedRepository = feedRepository;
        mChangepwdView = changepwdView;
        // Registers itself with the view during construction, so the view holds this presenter
        // before the constructor returns.
        mChangepwdView.setPresenter(this);
    }

    @Override
    public void doChangepwd(Map<String, String> param, APIResponse response) {
        mFeedRepository.doChangePwd(param, response);
    }
}
