/*
 * Tracks whether the device has network. It reads the active network once at construction and then
 * listens for CONNECTIVITY_ACTION broadcasts. Each new state is pushed to every registered
 * listener.
 */
package com.dorrimex.android.chat.socket;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.util.ArrayList;
import java.util.List;

public class ConnectivityMonitor extends BroadcastReceiver {
    public List<ConnectivityListener> listeners = new ArrayList<>();
    public Context context;
    /**
     * Volatile, so threads other than the receiver's see the latest value.
     */
    public volatile boolean connected;

    public ConnectivityMonitor(Context context) {
        this.context = context;
        refreshConnectivity();
        // Registration happens in the constructor, so listeners added afterwards may miss nothing
        // only if no broadcast arrives first.
        this.context.registerReceiver(this, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    public boolean isConnected() {
        return connected;
    }

    public final boolean refreshConnectivity() {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        // A connecting network already counts as connected.
        connected = info != null && info.isConnectedOrConnecting();
        return connected;
    }

    public void addListener(ConnectivityListener listener) {
        listeners.add(listener);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Broadcast updates come from EXTRA_NO_CONNECTIVITY rather than a fresh query; when the
        // extra is absent the state becomes connected.
        connected = !intent.getBooleanExtra(ConnectivityManager.EXTRA_NO_CONNECTIVITY, false);
        for (ConnectivityListener listener : listeners) {
            listener.onConnectivityChanged(connected);
        }
    }

    public interface ConnectivityListener {
        void onConnectivityChanged(boolean connected);
    }
}
