/*
 * Forwards each sign-up, OTP and resend request unchanged to FeedRepository, which reports back
 * through the supplied APIResponse; the presenter keeps no request state of its own.
 */
package com.dalviNo.module.signup;

import com.dalviNo.data.APIResponse;
import com.dalviNo.data.FeedRepository;

import java.util.Map;

public class SignUpPresenter implements SignUpContract.Presenter {

    private final FeedRepository mFeedRepository;
    private SignUpContract.View mSignUpView;

    /**
     * Registers itself on the view through setPresenter before returning, so the view must be
     * ready to accept it while this constructor is still running.
     */
    public SignUpPresenter(FeedRepository mFeedRepository, SignUpContract.View signUpView) {
        this.mFeedRepository = mFeedRepository;
        mSignUpView = signUpView;
        mSignUpView.setPresenter(this);
    }

    @Override
    public void doSignUp(Map<String, String> signUpMap, APIResponse apiResponse) {
        mFeedRepository.doSignUp(signUpMap,apiResponse);
    }

    @Override
    public void doSignUpOtp(Map<String, String> signUpMap, APIResponse apiResponse) {
        mFeedRepository.signUpOtp(signUpMap,apiResponse);
    }

    @Override
    public void doResendOtp(Map<String, String> signUpMap, APIResponse apiResponse) {
        mFeedRepository.resendOtp(signUpMap,apiResponse);
    }

}
