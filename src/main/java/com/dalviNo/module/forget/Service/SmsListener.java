/*
 * Callback interface that is handed each received message as a string.
 */
package com.dalviNo.module.forget.Service;

public interface SmsListener {
    public void messageReceived(String message);
}
