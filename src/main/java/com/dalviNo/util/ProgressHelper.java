package com.dalviNo.util;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Window;
import android.widget.ProgressBar;

/**
 * One shared "please wait" dialog: a spinner that cannot be cancelled, shown over the given
 * screen until dismiss.
 */
public class ProgressHelper {

    private static ProgressHelper INSTANCE;
    private Dialog mDialog;

    public static ProgressHelper getInstance() {
        if (INSTANCE == null) {
            INSTANCE = new ProgressHelper();
        }
        return INSTANCE;
    }

    /**
     * Replaces a dialog still shown by an earlier call.
     */
    public void show(Activity activity) {
        dismiss();
        mDialog = new Dialog(activity);
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mDialog.setContentView(new ProgressBar(activity));
        mDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        mDialog.setCancelable(false);
        mDialog.show();
    }

    public void dismiss() {
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
        mDialog = null;
    }
}
