/*
 * Stand-in for Meiqia's com.meiqia.core.callback.OnClientInfoCallback (the Meiqia SDK is not served by
 * any registry here): hears whether the client info reached the chat service.
 */
package com.meiqia.core.callback;

public interface OnClientInfoCallback {

    void onSuccess();

    void onFailure(int code, String message);
}
