/*
 * Forwards each login-screen request straight to FeedRepository without adding logic. The caller's
 * map and callback pass through unchanged, so results reach the view only through that callback.
 */
package com.dalviNo.module.login;

import com.dalviNo.data.APIResponse;
import com.dalviNo.data.FeedRepository;

import java.util.Map;

public class LoginPresenter implements LoginContract.Presenter {


    private LoginContract.View mLoginView;
    private final FeedRepository mFeedRepository;

    /**
     * Registers itself on the view during construction, so the view already holds this presenter
     * when the constructor returns.
     */
    public LoginPresenter(FeedRepository mFeedRepository, LoginContract.View mLoginView) {
        this.mFeedRepository = mFeedRepository;
        this.mLoginView = mLoginView;
        mLoginView.setPresenter(this);
    }

    @Override
    public void doLogin(Map<String, String> map, APIResponse apiResponse) {
        mFeedRepository.doLogin(map, apiResponse);
    }

    @Override
    public void doSignUpOtp(Map<String, String> map, APIResponse apiResponse) {
        // Verifies an OTP through the repository's signUpOtp, which the login screen uses for
        // unverified accounts.
        mFeedRepository.signUpOtp(map, apiResponse);
    }

    @Override
    public void doResendOtp(Map<String, String> map, APIResponse apiResponse) {
        mFeedRepository.resendOtp(map, apiResponse);
    }

    @Override
    public void doLogout(Map<String, String> map, APIResponse apiResponse) {
        mFeedRepository.doLogout(map, apiResponse);
    }
}
