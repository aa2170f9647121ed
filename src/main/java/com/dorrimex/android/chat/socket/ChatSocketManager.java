/*
 * Keeps one STOMP-over-WebSocket connection per process to the chat server and subscribes to the
 * signed-in user's topic. Each JSON payload is decoded into a DefaultCommand and handed to
 * CommandDispatcher. The connecting flag, reconnectAttempts and stompClient are shared by connect,
 * the lifecycle handler, scheduleReconnect, ResetStateTask and the connectivity callback. Between
 * them these decide whether a new attempt may start. init must run first: it sets the context,
 * network state and connectivity monitor that connect and scheduleReconnect rely on.
 */
package com.dorrimex.android.chat.socket;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;

import chat.command.ChatCommand;
import chat.command.CommandDispatcher;

import ua.naiksoftware.stomp.StompClient;

import ua.naiksoftware.stomp.dto.StompMessage;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import json.GsonJsonDecoder;
import json.JsonDecoder;

import io.reactivex.subscribers.DisposableSubscriber;

import app.chat.model.DefaultCommand;

import prefs.PreferenceStore;

import session.UserSession;

import app.common.AppVersionStore;
import util.HashUtils;

import okhttp3.OkHttpClient;
import app.network.BackendRouting;

public class ChatSocketManager implements ConnectivityMonitor.ConnectivityListener {

    /**
     * Volatile, so the double-checked locking in getInstance never hands out a partly built
     * instance.
     */
    public static volatile ChatSocketManager instance;
    public Context context;
    public StompClient stompClient;

    /**
     * The no-argument Handler binds to the looper of the thread that first calls getInstance, so
     * that thread must have one.
     */
    public Handler handler = new Handler();
    public JsonDecoder jsonParser = new GsonJsonDecoder();
    public ConnectivityMonitor connectivityMonitor;
    /**
     * True from the start of a connect until the post-open reset, an error or a close; while set,
     * connect returns early.
     */
    public boolean connecting;
    public ArrayList<ua.naiksoftware.stomp.dto.StompHeader> queueHeaders;
    public boolean networkAvailable;
    /**
     * Counts attempts since the last reset and sets the reconnect delay.
     */
    public int reconnectAttempts = 0;

    public static ChatSocketManager getInstance() {
        if (instance == null) {
            synchronized (ChatSocketManager.class) {
                if (instance == null) {
                    instance = new ChatSocketManager();
                }
            }
        }
        return instance;
    }

    /**
     * OPENED waits one second before clearing the attempt state and enqueues a command built from
     * 10000 and null. ERROR and CLOSED clear connecting at once so the scheduled reconnect is not
     * blocked.
     */
    private void handleStompEvent(ua.naiksoftware.stomp.dto.LifecycleEvent lifecycleEvent) {
        switch (lifecycleEvent.getType()) {
            case OPENED:
                handler.postDelayed(new ResetStateTask(this), 1000L);
                CommandDispatcher.getInstance().enqueue(new ChatCommand<>(10000, null));
                break;
            case ERROR:
                Exception exception = lifecycleEvent.getException();
                Log.e("chatapp.socket", "robin debug stomp connection error is " + exception, exception);
                connecting = false;
                scheduleReconnect();
                break;
            case CLOSED:
                connecting = false;
                scheduleReconnect();
                break;
            default:
                break;
        }
    }

    @Override
    public void onConnectivityChanged(boolean connected) {
        networkAvailable = connected;
        // Reconnects only when the network comes back and a client exists but is down; before the
        // first connect stompClient is null and nothing happens.
        if (connected && stompClient != null && !stompClient.isConnected()) {
            scheduleReconnect();
        }
    }

    /**
     * Builds the queue name from the user id and at most 13 characters of the hashed device id.
     */
    public final String buildQueueName(String userId) {
        // With a hash "abcdef0123456789" and user "42", the name becomes "user.42.abcdef0123456".
        String deviceId = UserSession.INSTANCE.getDeviceId();
        if (TextUtils.isEmpty(deviceId)) {
            deviceId = "";
        } else {
            deviceId = HashUtils.hash(deviceId);
        }
        if (TextUtils.isEmpty(deviceId)) {
            // If hashing yields nothing, a millisecond timestamp is used instead, so the name
            // changes on every call.
            deviceId = String.valueOf(System.currentTimeMillis());
        }
        if (deviceId.length() > 13) {
            deviceId = deviceId.substring(0, 13);
        }
        String queueName = "user." + userId + "." + deviceId;
        new StringBuilder().append("StompHeaderQueueName: ").append(queueName);
        return queueName;
    }

    /**
     * Resets the flags and drops the client so the next connect builds a fresh one.
     */
    public void disconnect() {
        if (isStompClientConnected()) {
            stompClient.disconnect();
        }
        connecting = false;
        stompClient = null;
        reconnectAttempts = 0;
    }

    public JsonDecoder getJsonParser() {
        return jsonParser;
    }

    public StompClient getStompClient() {
        return stompClient;
    }

    public void init(Context context) {
        // The null-context guard makes repeated init calls no-ops.
        if (this.context == null) {
            this.context = context;
            // Installs an empty global RxJava error handler, so errors that reach no subscriber
            // are swallowed instead of crashing the process.
            io.reactivex.plugins.RxJavaPlugins.setErrorHandler(io.reactivex.internal.functions.Functions.emptyConsumer());
            connectivityMonitor = new ConnectivityMonitor(this.context);
            networkAvailable = connectivityMonitor.isConnected();
            connectivityMonitor.addListener(this);
            connect(false);
        }
    }

    public final boolean isStompClientConnected() {
        boolean connected;
        try {
            // Any exception from isConnected counts as not connected.
            connected = stompClient != null && stompClient.isConnected();
        } catch (Exception e) {
            connected = false;
        }
        return connected;
    }

    public final void scheduleReconnect() {
        // Delay is attempts × 1500 ms. Failures after the first connect wait 1500, 3000 and 4500
        // ms, with the attempt count rising to 2, 3 and 4. At 6000 ms the count is 4, over 3, so
        // the state resets and no retry is scheduled until a connectivity change or the worker
        // connects again.
        final long millisecond = reconnectAttempts * 1500;
        Log.e("chatapp.socket", "reconnect after " + millisecond + " ms");
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Reads the monitor's live state at run time; if offline then, the retry is
                // dropped and the counters are left unchanged.
                if (connectivityMonitor.isConnected()) {
                    if (reconnectAttempts <= 3) {
                        connect(false);
                    } else {
                        connecting = false;
                        reconnectAttempts = 0;
                    }
                }
            }
        }, millisecond);
    }

    /**
     * Synchronized so concurrent callers cannot both pass the guards. A hard reset tears down
     * first. Being connected, offline, mid-attempt or signed out returns without counting an
     * attempt.
     */
    public synchronized void connect(boolean hardReset) {
        new StringBuilder().append("setupStompClient, hardRest: ").append(hardReset);
        if (hardReset) {
            disconnect();
        }

        if (isStompClientConnected()) {
            return;
        }

        if (!networkAvailable) {
            return;
        }

        if (connecting) {
            return;
        }

        String userId = UserSession.INSTANCE.getUserId();

        if (TextUtils.isEmpty(userId)) {
            return;
        }

        // The attempt is counted and the flag set before the client exists, so lifecycle events
        // and other callers see an attempt in progress.
        reconnectAttempts++;
        connecting = true;
        Map<String, String> headers = new HashMap<>();
        headers.put("userId", userId);
        headers.put("Platform", "android");
        headers.put("App-Version", String.valueOf(AppVersionStore.INSTANCE.getVersionCode()));
        headers.put("Device-Id", UserSession.INSTANCE.getDeviceId());

        // A new OkHttp client is built per attempt, with 30-second timeouts, 30-second pings and
        // the backend routing interceptor.
        OkHttpClient okClient = new OkHttpClient.Builder()
                .retryOnConnectionFailure(true)
                .connectTimeout(30L, TimeUnit.SECONDS)
                .readTimeout(30L, TimeUnit.SECONDS)
                .writeTimeout(30L, TimeUnit.SECONDS)
                .pingInterval(30L, TimeUnit.SECONDS)
                .addInterceptor(BackendRouting.INSTANCE.getInterceptor())
                .build();

        stompClient = ua.naiksoftware.stomp.Stomp.over(ua.naiksoftware.stomp.Stomp.ConnectionProvider.OKHTTP, "wss://chat.example/api/chat/websocket/javachat", headers, okClient);

        // Subscribing before connect() lets the handler see this attempt's lifecycle events.
        stompClient.lifecycle().subscribe(socketEvent -> handleStompEvent(socketEvent));

        stompClient.connect();

        new StringBuilder().append("connecting to server, host: wss://chat.example/api/chat/websocket/javachat, userId: ")
                .append(userId).append(", headers: ").append(headers);

        //declare queue name
        queueHeaders = new ArrayList<>();
        // The x-queue-name header names a server-side queue for this user and device.
        queueHeaders.add(new ua.naiksoftware.stomp.dto.StompHeader("x-queue-name", buildQueueName(userId)));
        // The topic reads the user id from the session again rather than reusing the local value.
        final String topic = "/topic/user." + UserSession.INSTANCE.getUserId();
        stompClient.topic(topic, queueHeaders).subscribe(new DisposableSubscriber<StompMessage>() {
            @Override
            public void onComplete() {
                Log.e("chatapp.socket", "topic subscribe onComplete, topic: " + topic);
            }

            @Override
            public void onError(Throwable e) {
                // A subscription error is only logged; reconnection is driven by lifecycle events,
                // not by this callback.
                Log.e("chatapp.socket", "topic subscribe error, topic: " + topic, e);
            }

            @Override
            public void onStart() {
                super.onStart();
                new StringBuilder().append("topic subscribe onStart, topic: ").append(topic);
            }

            @Override
            public void onNext(StompMessage message) {
                // A payload that fails to decode or enqueue is dropped, and then the last receive
                // time is not updated.
                try {
                    String body = message.getPayload();
                    DefaultCommand command = jsonParser.fromJson(body, DefaultCommand.class);
                    new StringBuilder().append("topic subscribe received, topic: ").append(topic).append(", command: ")
                            .append(command);
                    CommandDispatcher.getInstance().enqueue(ChatCommand.ofMessage(command));
                    // save last receive time
                    PreferenceStore.getInstance().putLong("socket", "last_receive_time", System.currentTimeMillis());
                } catch (Exception e) {
                    new StringBuilder().append("topic subscribe error, topic: ").append(topic);
                }
            }
        });
    }
}
