/*
 * Stand-in for Meiqia's com.meiqia.core.MQManager (the Meiqia SDK is not served by any registry here):
 * the client of the chat service, which is not here. Client info is never delivered: the callback
 * hears onFailure.
 */
package com.meiqia.core;

import android.content.Context;

import com.meiqia.core.callback.OnClientInfoCallback;

import java.util.Map;

public class MQManager {
    private static final MQManager INSTANCE = new MQManager();

    public static MQManager getInstance(Context context) {
        return INSTANCE;
    }

    public void updateClientInfo(Map<String, String> clientInfo, OnClientInfoCallback callback) {
        callback.onFailure(-1, "客服服务不可用");
    }
}
