/*
 * The constructor builds the dialog from custom_dialog and keeps the message and button views. The
 * caller then sets the message and both buttons and calls dialogShow. Because the dialog cannot be
 * cancelled, it stays open until a listener calls dialogDismiss.
 */
package com.dalviNo.util;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.dalviNo.R;

/**
 * A two-button question dialog: a title (hidden when empty), a message, and positive and
 * negative buttons whose listeners the caller gives. Only those listeners close it (dialogDismiss).
 */
public class CustomDialog {

    private final Dialog dialog;
    private final TextView tvMessage;
    private final Button btnPositive;
    private final Button btnNegative;

    public CustomDialog(Activity activity, String title) {
        dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.custom_dialog);
        // Back presses and taps outside do not close it, so at least one button listener must call
        // dialogDismiss.
        dialog.setCancelable(false);
        TextView tvTitle = dialog.findViewById(R.id.tvCustomDialogTitle);
        tvTitle.setText(title);
        // A null or empty title hides the heading entirely, so no blank space is left above the
        // message.
        tvTitle.setVisibility(title == null || title.isEmpty() ? View.GONE : View.VISIBLE);
        tvMessage = dialog.findViewById(R.id.tvCustomDialogMessage);
        btnPositive = dialog.findViewById(R.id.btnCustomDialogPositive);
        btnNegative = dialog.findViewById(R.id.btnCustomDialogNegative);
    }

    public void setDialogMessage(String message) {
        tvMessage.setText(message);
    }

    /**
     * Each call replaces the button's text and any earlier listener.
     */
    public void setBtnPositive(String text, View.OnClickListener listener) {
        btnPositive.setText(text);
        btnPositive.setOnClickListener(listener);
    }

    public void setBtnNegative(String text, View.OnClickListener listener) {
        btnNegative.setText(text);
        btnNegative.setOnClickListener(listener);
    }

    public void dialogShow() {
        dialog.show();
    }

    public void dialogDismiss() {
        dialog.dismiss();
    }
}
