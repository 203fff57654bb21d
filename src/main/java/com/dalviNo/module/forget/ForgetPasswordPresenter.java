/*
 * Delegates both reset requests straight to FeedRepository, adding no logic. Results go straight
 * to the caller's APIResponse callback, so the view handles every success and failure.
 */
package com.dalviNo.module.forget;

import com.dalviNo.data.APIResponse;
import com.dalviNo.data.FeedRepository;
import com.dalviNo.module.forget.model.Forget;

import java.util.Map;

public class ForgetPasswordPresenter implements ForgetPasswordContract.Presenter {
    private final FeedRepository mFeedRepository;
    private ForgetPasswordContract.View mForgetPasswordView;

    public ForgetPasswordPresenter(
            FeedRepository feedRepository, ForgetPasswordContract.View forgetPasswordView) {
        mFeedRepository = feedRepository;
        mForgetPasswordView = forgetPasswordView;
        // Registers itself with the view during construction, so the view must be ready to receive
        // setPresenter before this returns.
        mForgetPasswordView.setPresenter(this);
    }

    @Override
    public void doForgetPassword(Map<String, String> options, APIResponse callback) {
        mFeedRepository.doForgetPassword(options, callback);
    }

    @Override
    public void changeForgotPassword(Map<String, String> options, APIResponse<Forget> callback) {
        mFeedRepository.changeForgotPassword(options, callback);
    }

}
