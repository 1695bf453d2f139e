/*
 * Handles the result of a web socket connect attempt. A failure schedules a ReconnectDelayTask
 * after 2000 ms unless a socket is already stored. A success stores the socket, cancels pending
 * reconnects, attaches the message, close and end callbacks, and then sends the request that
 * matches APIConnection.target_state.
 */
package com.jalnelia.sdk;

import com.koushikdutta.async.http.AsyncHttpClient;
import com.koushikdutta.async.http.WebSocket;

final class WebSocketConnectCallbackImpl implements AsyncHttpClient.WebSocketConnectCallback {
    WebSocketConnectCallbackImpl() {
    }

    @Override // com.koushikdutta.async.http.AsyncHttpClient.WebSocketConnectCallback
    public void onCompleted(Exception ex, WebSocket webSocket) {
        if (ex != null) {
            // A failed attempt is ignored while another connection is stored, so it neither resets
            // that connection's state nor schedules a reconnect.
            if (APIConnection.websocket != null) {
                APIConnection.printLog("webSocket: WebSocketConnectCallback.onCompleted Exception, ignored!");
                return;
            }
            APIConnection.printException(ex);
            APIConnection.printLog("webSocket: WebSocketConnectCallback.onCompleted Exception");
            APIConnection.revert_and_reset_state();
            // Any earlier queued reconnect is removed first, leaving only the new delayed retry.
            APIConnection.reconn_handler.removeCallbacksAndMessages(null);
            APIConnection.reconn_handler.postDelayed(new ReconnectDelayTask(this), 2000L);
            return;
        }
        APIConnection.printLog("webSocket: WebSocketConnectCallback.onCompleted new connection");
        APIConnection.websocket = webSocket;
        // With a live socket, queued reconnect tasks are no longer wanted, so they are cancelled.
        APIConnection.reconn_handler.removeCallbacksAndMessages(null);
        // Callbacks are attached before any request below is sent, so replies reach resp_handler
        // and a dropped connection starts a reconnect.
        webSocket.setStringCallback(new StringMessageCallback(this));
        webSocket.setClosedCallback(new ClosedConnectionCallback(this));
        webSocket.setEndCallback(new EndConnectionCallback(this));
        // Resume whatever the connection was opened for
        if (APIConnection.target_state == APIConnection.States.SERVERINFO_REQ) {
            APIConnection.server_info();
            return;
        }
        if (APIConnection.target_state == APIConnection.States.INITIAL_LOGIN) {
            APIConnection.send_login(true);
            return;
        }
        if (APIConnection.target_state == APIConnection.States.SESSION_LOGIN) {
            APIConnection.send_login(false);
            return;
        }
        if (APIConnection.target_state == APIConnection.States.REGISTRATION) {
            APIConnection.send_registration();
            return;
        }
        if (APIConnection.target_state == APIConnection.States.GUEST_SEND) {
            // Guest mode first moves the state to LOGIN_SCREEN_ENABLED, then sends the guest
            // request; a state not checked above sends nothing.
            APIConnection.changeState(APIConnection.States.LOGIN_SCREEN_ENABLED, false);
            APIConnection.send_guest();
        }
    }
}
