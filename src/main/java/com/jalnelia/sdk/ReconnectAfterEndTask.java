package com.jalnelia.sdk;

class ReconnectAfterEndTask implements Runnable {
    final EndConnectionCallback endHandler;

    ReconnectAfterEndTask(EndConnectionCallback endHandler) {
        this.endHandler = endHandler;
    }

    @Override // java.lang.Runnable
    public void run() {
        // Posted 2 s after an end. Reopens the socket the way connect() does and leaves
        // target_state as revert_and_reset_state set it, so the connect callback resumes it.
        APIConnection.printLog("webSocket: ReconnectAfterEndTask reconnecting");
        APIConnection.open_websocket();
    }
}
