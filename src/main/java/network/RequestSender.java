/*
 * Keeps one lazily created shared sender that holds a single OkHttpClient, and sends GET requests
 * to a URL asynchronously, delivering the outcome to the given OkHttp callback.
 */
package network;

import okhttp3.Request;
import okhttp3.Callback;
import okhttp3.OkHttpClient;

public class RequestSender {
    public static RequestSender instance;
    public OkHttpClient client = new OkHttpClient();

    public static RequestSender getInstance() {
        if (null == instance) {
            instance = new RequestSender();
        }
        return instance;
    }

    public void sendRequest(String url, Callback callback) {
        Request request = new Request.Builder()
                .url(url)
                .build();
        client.newCall(request).enqueue(callback);
    }
 }
