/*
 * Passes every text frame received on the web socket to APIConnection.resp_handler, then echoes it
 * to standard output.
 */
package com.jalnelia.sdk;

import com.koushikdutta.async.http.WebSocket;

class StringMessageCallback implements WebSocket.StringCallback {
    final WebSocketConnectCallbackImpl connectHandler;

    StringMessageCallback(WebSocketConnectCallbackImpl connectHandler) {
        this.connectHandler = connectHandler;
    }

    @Override // com.koushikdutta.async.http.WebSocket.StringCallback
    public void onStringAvailable(String s) {
        APIConnection.resp_handler(s);
        System.out.println("I got a string: " + s);
    }
}
