/* Stand-in for the STOMP client library's StompClient (see Stomp): connect, lifecycle, topic, disconnect. */
package ua.naiksoftware.stomp;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.subjects.PublishSubject;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;
import ua.naiksoftware.stomp.dto.LifecycleEvent;
import ua.naiksoftware.stomp.dto.StompHeader;
import ua.naiksoftware.stomp.dto.StompMessage;

public class StompClient {
    private final String uri;
    private final Map<String, String> connectHeaders;
    private final OkHttpClient okHttpClient;
    private final PublishSubject<LifecycleEvent> lifecycle = PublishSubject.create();
    private final PublishSubject<StompMessage> messages = PublishSubject.create();
    private final Map<String, String> subscriptions = new ConcurrentHashMap<>();
    private final AtomicInteger ids = new AtomicInteger();
    private volatile WebSocket socket;
    private volatile boolean connected;

    StompClient(String uri, Map<String, String> connectHeaders, OkHttpClient okHttpClient) {
        this.uri = uri;
        this.connectHeaders = connectHeaders;
        this.okHttpClient = okHttpClient;
    }

    public Flowable<LifecycleEvent> lifecycle() {
        return lifecycle.toFlowable(BackpressureStrategy.BUFFER);
    }

    public boolean isConnected() {
        return connected;
    }

    public void connect() {
        Request.Builder request = new Request.Builder().url(uri);
        for (Map.Entry<String, String> header : connectHeaders.entrySet()) {
            if (header.getValue() != null) request.addHeader(header.getKey(), header.getValue());
        }
        socket = okHttpClient.newWebSocket(request.build(), new WebSocketListener() {
            @Override
            public void onOpen(WebSocket webSocket, Response response) {
                Map<String, String> headers = new HashMap<>(connectHeaders);
                headers.put("accept-version", "1.2");
                webSocket.send(StompMessage.frame("CONNECT", headers, null));
            }

            @Override
            public void onMessage(WebSocket webSocket, String text) {
                StompMessage frame = StompMessage.parse(text);
                if (frame == null) return;
                if ("CONNECTED".equals(frame.getStompCommand())) {
                    connected = true;
                    for (Map.Entry<String, String> pending : subscriptions.entrySet()) {
                        webSocket.send(pending.getValue());
                    }
                    lifecycle.onNext(new LifecycleEvent(LifecycleEvent.Type.OPENED, null));
                } else if ("MESSAGE".equals(frame.getStompCommand())) {
                    messages.onNext(frame);
                } else if ("ERROR".equals(frame.getStompCommand())) {
                    lifecycle.onNext(new LifecycleEvent(LifecycleEvent.Type.ERROR, new IllegalStateException(frame.getPayload())));
                }
            }

            @Override
            public void onClosed(WebSocket webSocket, int code, String reason) {
                connected = false;
                lifecycle.onNext(new LifecycleEvent(LifecycleEvent.Type.CLOSED, null));
            }

            @Override
            public void onFailure(WebSocket webSocket, Throwable t, Response response) {
                connected = false;
                lifecycle.onNext(new LifecycleEvent(LifecycleEvent.Type.ERROR, t instanceof Exception ? (Exception) t : new Exception(t)));
            }
        });
    }

    /** Subscribes to a destination (sent now if connected, else once CONNECTED arrives); emits its MESSAGE frames. */
    public Flowable<StompMessage> topic(String destination, List<StompHeader> headers) {
        Map<String, String> frameHeaders = new HashMap<>();
        for (StompHeader header : headers == null ? new ArrayList<StompHeader>() : headers) {
            frameHeaders.put(header.getKey(), header.getValue());
        }
        // Subscription ids come from a counter on this client, while the library gives each
        // subscription a random UUID.
        frameHeaders.put("id", String.valueOf(ids.incrementAndGet()));
        frameHeaders.put("destination", destination);
        String subscribe = StompMessage.frame("SUBSCRIBE", frameHeaders, null);
        subscriptions.put(destination, subscribe);
        // SUBSCRIBE is sent when topic is called rather than when the returned Flowable is
        // subscribed to, and disposing that Flowable never sends UNSUBSCRIBE, unlike the library.
        if (connected && socket != null) socket.send(subscribe);
        return messages.filter(message -> destination.equals(message.findHeader("destination")))
            .toFlowable(BackpressureStrategy.BUFFER);
    }

    public void disconnect() {
        WebSocket current = socket;
        if (current != null) {
            current.send(StompMessage.frame("DISCONNECT", new HashMap<>(), null));
            current.close(1000, null);
        }
        connected = false;
        socket = null;
    }
}
