/*
 * Stand-in for Meiqia's com.meiqia.meiqiasdk.util.MQIntentBuilder (the Meiqia SDK is not served by any
 * registry here): builds the intent that opens the chat screen, here the blank MQConversationActivity,
 * carrying the pre-sent text and the client info as extras.
 */
package com.meiqia.meiqiasdk.util;

import android.content.Context;
import android.content.Intent;

import com.meiqia.meiqiasdk.activity.MQConversationActivity;

import java.util.HashMap;

public class MQIntentBuilder {
    private static final String PRE_SEND_TEXT = "preSendText";
    private static final String CLIENT_INFO = "clientInfo";

    private final Intent intent;

    public MQIntentBuilder(Context context) {
        intent = new Intent(context, MQConversationActivity.class);
    }

    public MQIntentBuilder setPreSendTextMessage(String text) {
        intent.putExtra(PRE_SEND_TEXT, text);
        return this;
    }

    public MQIntentBuilder setClientInfo(HashMap<String, String> clientInfo) {
        intent.putExtra(CLIENT_INFO, clientInfo);
        return this;
    }

    public Intent build() {
        return intent;
    }
}
