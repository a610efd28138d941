/*
 * Stand-in for Meiqia's chat screen com.meiqia.meiqiasdk.activity.MQConversationActivity (the Meiqia
 * SDK is not served by any registry here): the chat service is not here, so the screen is blank.
 */
package com.meiqia.meiqiasdk.activity;

import android.app.Activity;

public class MQConversationActivity extends Activity {
}
