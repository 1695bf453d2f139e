package com.jalnelia.sdk;

class ReconnectAfterCloseTask implements Runnable {
    final ClosedConnectionCallback closedHandler;

    ReconnectAfterCloseTask(ClosedConnectionCallback closedHandler) {
        this.closedHandler = closedHandler;
    }

    @Override // java.lang.Runnable
    public void run() {
        // Posted 2 s after a close. Reopens the socket the way connect() does and leaves
        // target_state as revert_and_reset_state set it, so the connect callback resumes it.
        APIConnection.printLog("webSocket: ReconnectAfterCloseTask reconnecting");
        APIConnection.open_websocket();
    }
}
