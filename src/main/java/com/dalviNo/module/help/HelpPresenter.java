/*
 * Passes help requests straight to the FeedRepository with no logic of its own. The constructor
 * stores the repository and the view, then registers itself with the view as its presenter.
 */
package com.dalviNo.module.help;

import com.dalviNo.data.APIResponse;
import com.dalviNo.data.FeedRepository;

import java.util.Map;

public class HelpPresenter implements HelpContract.Presenter {

    private final FeedRepository mFeedRepository;
    private HelpContract.View mHelpView;

    public HelpPresenter(FeedRepository mFeedRepository, HelpContract.View view) {
        this.mFeedRepository = mFeedRepository;
        mHelpView = view;
        mHelpView.setPresenter(this);
    }

    @Override
    public void doHelp(Map<String, String> map, final APIResponse apiResponse) {
        mFeedRepository.doHelp(map,apiResponse);
    }
}
