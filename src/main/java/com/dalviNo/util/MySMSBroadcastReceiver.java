/*
 * onReceive ignores every action except the SMS Retriever's. It reads the result Status and, on
 * success, forwards the message text through LocalBroadcastManager, which reaches only receivers
 * registered in this app's process. Any other status, such as a timeout, is only logged.
 */
package com.dalviNo.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;

/**
 * Receives the SMS Retriever's result and hands a retrieved message to the open screen as the
 * local broadcast "SMSRECEIVER_BROADCAST", with the text under "SMSRECEIVER_BROADCAST_SMS_MESSAGE".
 */
public class MySMSBroadcastReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // Any other action returns at once.
        if (!SmsRetriever.SMS_RETRIEVED_ACTION.equals(intent.getAction())) {
            return;
        }
        Bundle extras = intent.getExtras();
        // When extras are missing, status stays null, so the else branch logs the result instead
        // of throwing.
        Status status = extras == null ? null : (Status) extras.get(SmsRetriever.EXTRA_STATUS);
        if (status != null && status.getStatusCode() == CommonStatusCodes.SUCCESS) {
            Intent message = new Intent("SMSRECEIVER_BROADCAST");
            // extras is non-null here because status can only be non-null when extras was read.
            message.putExtra("SMSRECEIVER_BROADCAST_SMS_MESSAGE", extras.getString(SmsRetriever.EXTRA_SMS_MESSAGE));
            LocalBroadcastManager.getInstance(context).sendBroadcast(message);
        } else {
            Logs.p("SMS retriever: no message, status " + status);
        }
    }
}
