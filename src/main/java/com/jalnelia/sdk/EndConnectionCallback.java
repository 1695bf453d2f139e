/*
 * Same recovery as on close, but for the socket's end callback: reset the stored connection, log,
 * revert state and queue a ReconnectAfterEndTask after 2000 ms.
 */
package com.jalnelia.sdk;

import com.koushikdutta.async.callback.CompletedCallback;

class EndConnectionCallback implements CompletedCallback {
    final WebSocketConnectCallbackImpl connectHandler;

    EndConnectionCallback(WebSocketConnectCallbackImpl connectHandler) {
        this.connectHandler = connectHandler;
    }

    @Override // com.koushikdutta.async.callback.CompletedCallback
    public void onCompleted(Exception ex) {
        APIConnection.reset_websocket_conn();
        APIConnection.printException(ex);
        APIConnection.printLog("webSocket: setEndCallback onCompleted");
        // Clearing the handler before posting keeps an earlier queued reconnect from running
        // alongside this one.
        APIConnection.reconn_handler.removeCallbacksAndMessages(null);
        APIConnection.revert_and_reset_state();
        APIConnection.reconn_handler.postDelayed(new ReconnectAfterEndTask(this), 2000L);
    }
}
