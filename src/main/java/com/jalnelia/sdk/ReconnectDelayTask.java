package com.jalnelia.sdk;

class ReconnectDelayTask implements Runnable {
    final WebSocketConnectCallbackImpl connectHandler;

    ReconnectDelayTask(WebSocketConnectCallbackImpl connectHandler) {
        this.connectHandler = connectHandler;
    }

    @Override // java.lang.Runnable
    public void run() {
        // Posted 2 s after a failed connect. Reopens the socket the way connect() does and leaves
        // target_state as revert_and_reset_state set it, so the connect callback resumes it.
        APIConnection.printLog("webSocket: ReconnectDelayTask reconnecting");
        APIConnection.open_websocket();
    }
}
