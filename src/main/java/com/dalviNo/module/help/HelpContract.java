/*
 * Pairs a help view that validates its own input with a presenter that sends a string map request
 * and reports back through APIResponse.
 */
package com.dalviNo.module.help;

import com.dalviNo.baseClass.BasePresenter;
import com.dalviNo.baseClass.BaseView;
import com.dalviNo.data.APIResponse;

import java.util.Map;

public interface HelpContract {
    interface View extends BaseView<Presenter> {
        boolean validateInput();
    }

    interface Presenter extends BasePresenter {
        void doHelp(Map<String, String> map, final APIResponse apiResponse);

    }
}
