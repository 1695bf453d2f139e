/*
 * Runs when the web socket closes: it clears the stored connection through APIConnection, logs the
 * cause, reverts the state and schedules a ReconnectAfterCloseTask after 2000 ms.
 */
package com.jalnelia.sdk;

import com.koushikdutta.async.callback.CompletedCallback;

class ClosedConnectionCallback implements CompletedCallback {
    final WebSocketConnectCallbackImpl connectHandler;

    ClosedConnectionCallback(WebSocketConnectCallbackImpl connectHandler) {
        this.connectHandler = connectHandler;
    }

    @Override // com.koushikdutta.async.callback.CompletedCallback
    public void onCompleted(Exception ex) {
        APIConnection.reset_websocket_conn();
        APIConnection.printException(ex);
        APIConnection.printLog("webSocket: setClosedCallback onCompleted - connection closed");
        // Pending reconnect tasks are dropped first, so this close leaves a single reconnect
        // queued.
        APIConnection.reconn_handler.removeCallbacksAndMessages(null);
        APIConnection.revert_and_reset_state();
        APIConnection.reconn_handler.postDelayed(new ReconnectAfterCloseTask(this), 2000L);
    }
}
