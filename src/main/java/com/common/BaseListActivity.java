/*
 * Listens for connectivity broadcasts for the whole life of the screen: it registers in onCreate
 * and unregisters in onDestroy. A subclass asks shouldHoldRedirect before loading. If the device
 * is offline, the hold flag is set, and the next broadcast that finds a connection clears it and
 * calls onStartLoading once.
 */
package com.common;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;

/** A screen that needs the network: it holds while offline and, once back online, loads. */
public abstract class BaseListActivity extends BaseActivity {

    private boolean holding;

    private final BroadcastReceiver connectivityReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (holding && isConnected()) {
                // Cleared before loading so that a second broadcast does not start another load.
                holding = false;
                onStartLoading();
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        registerReceiver(connectivityReceiver,
                new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    @Override
    protected void onDestroy() {
        unregisterReceiver(connectivityReceiver);
        super.onDestroy();
    }

    public abstract void onStartLoading();

    /** True while the device has no network connection. */
    public boolean shouldHoldRedirect() {
        holding = !isConnected();
        return holding;
    }

    private boolean isConnected() {
        NetworkInfo network = getSystemService(ConnectivityManager.class).getActiveNetworkInfo();
        // With no active network the result is null, which counts as offline.
        return network != null && network.isConnected();
    }
}
