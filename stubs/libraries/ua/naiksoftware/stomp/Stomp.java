/*
 * Stand-in for the STOMP client library (ua.naiksoftware:StompProtocolAndroid), which no registry
 * here serves: only the members the chat socket (ChatSocketManager) calls. It speaks STOMP 1.2
 * frames over an OkHttp web socket.
 */
package ua.naiksoftware.stomp;

import java.util.Map;

import okhttp3.OkHttpClient;

public final class Stomp {
    public enum ConnectionProvider { OKHTTP }

    private Stomp() {
    }

    /**
     * The provider is ignored; the library's enum also offers JWEBSOCKET.
     */
    public static StompClient over(ConnectionProvider provider, String uri, Map<String, String> connectHttpHeaders,
                                   OkHttpClient okHttpClient) {
        return new StompClient(uri, connectHttpHeaders, okHttpClient);
    }
}
