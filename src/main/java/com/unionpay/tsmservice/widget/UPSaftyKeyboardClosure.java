/*
 * Turns Handler messages into keyboard callbacks by message code: 0 fires the show listener, 1
 * fires the hide listener and then a keyboard helper, and 2 fires the editor-change listener with
 * the editor id taken from arg1.
 */
package com.unionpay.tsmservice.widget;

import android.os.Handler;
import android.os.Message;

// Dispatches keyboard show, hide and editor-change events to the keyboard's listeners.
final class UPSaftyKeyboardClosure implements Handler.Callback {
    final UPSaftyKeyboard keyboard;

    UPSaftyKeyboardClosure(UPSaftyKeyboard safetyKeyboard) {
        this.keyboard = safetyKeyboard;
    }

    @Override
    public final boolean handleMessage(Message msg) {
        boolean handled = true;
        switch (msg.what) {
            case 0:
                if (this.keyboard.onShowListener != null) {
                    this.keyboard.onShowListener.onShow();
                    break;
                }
                break;
            case 1:
                if (this.keyboard.onHideListener != null) {
                    this.keyboard.onHideListener.onHide();
                }
                // Runs on every hide message, whether or not a hide listener is set.
                UPSaftyKeyboard.access$5200(this.keyboard);
                break;
            case 2:
                if (this.keyboard.onEditorChangeListener != null) {
                    // The editor id is stored only when a listener exists, so without one
                    // currentEditorId keeps its previous value.
                    this.keyboard.currentEditorId = msg.arg1;
                    this.keyboard.onEditorChangeListener.onEditorChanged(this.keyboard.currentEditorId);
                    break;
                }
                break;
            default:
                // Returning false for unknown codes lets the Handler fall back to its own
                // handleMessage.
                handled = false;
                break;
        }
        return handled;
    }
}
