package com.dalviNo.util;

import android.app.Activity;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.dalviNo.R;
import com.google.android.material.bottomsheet.BottomSheetDialog;

/**
 * A bottom sheet that shows a spinner while work finishes, then a "done" line for a moment
 * before it closes.
 */
public class ProgressSheet {

    /**
     * How long the done line stays before the sheet closes.
     */
    private static final long DONE_SHOWN_MS = 2000;

    private static ProgressSheet INSTANCE;
    private BottomSheetDialog mSheet;
    private ProgressBar mProgressBar;
    private TextView mTvDone;

    public static ProgressSheet getInstance() {
        if (INSTANCE == null) {
            INSTANCE = new ProgressSheet();
        }
        return INSTANCE;
    }

    /**
     * Builds the sheet for activity; call again for each new screen.
     */
    public ProgressSheet init(Activity activity) {
        LinearLayout content = new LinearLayout(activity);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setGravity(Gravity.CENTER);
        content.setPadding(0, 48, 0, 48);
        mProgressBar = new ProgressBar(activity);
        mTvDone = new TextView(activity);
        mTvDone.setText(R.string.progress_sheet_done);
        mTvDone.setTextSize(18);
        content.addView(mProgressBar);
        content.addView(mTvDone);
        mSheet = new BottomSheetDialog(activity);
        mSheet.setContentView(content);
        mSheet.setCancelable(false);
        return this;
    }

    public void showProgressWithDone() {
        mProgressBar.setVisibility(View.VISIBLE);
        mTvDone.setVisibility(View.GONE);
        mSheet.show();
    }

    /**
     * Swaps the spinner for the done line and closes the sheet after DONE_SHOWN_MS.
     */
    public void hideProgressWithDone() {
        mProgressBar.setVisibility(View.GONE);
        mTvDone.setVisibility(View.VISIBLE);
        final BottomSheetDialog sheet = mSheet;
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (sheet.isShowing()) {
                    sheet.dismiss();
                }
            }
        }, DONE_SHOWN_MS);
    }
}
