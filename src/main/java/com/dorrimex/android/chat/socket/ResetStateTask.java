/*
 * Posted one second after the socket opens. It clears the manager's attempt count and connecting
 * flag, so later drops start from the shortest backoff and connect is no longer blocked.
 */
package com.dorrimex.android.chat.socket;

public class ResetStateTask implements Runnable {
    private final ChatSocketManager chatSocketManager;

    public ResetStateTask(ChatSocketManager chatSocketManager) {
        this.chatSocketManager = chatSocketManager;
    }

    @Override
    public void run() {
        new StringBuilder().append("isConnected = ").append(chatSocketManager.isStompClientConnected());
        chatSocketManager.reconnectAttempts = 0;
        chatSocketManager.connecting = false;
    }
}
