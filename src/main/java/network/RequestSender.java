package network;

import wv.b0_2;
import wv.f_2;
import wv.z_2;

/**
 * Lazily created shared sender; creation is not synchronized, so the first calls should come from
 * one thread.
 */
public class RequestSender {
    public static RequestSender instance;
    public z_2 client = new z_2();

    public static RequestSender getInstance() {
        if (null == instance) {
            instance = new RequestSender();
        }
        return instance;
    }

    /**
     * Builds a request for the given URL and hands the result to the callback asynchronously.
     */
    public void sendRequest(String url, f_2 callback) {
        b0_2 request = new b0_2.a_2()
                .p(url)
                .b();
        client.b(request).Y0(callback);
    }
 }
