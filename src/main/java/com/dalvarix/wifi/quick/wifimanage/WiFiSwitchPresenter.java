/*
 * Asks WifiManager to enable Wi-Fi in its constructor. It then runs the callback once Wi-Fi is on,
 * either right away or when a state broadcast reports it enabled.
 */
package com.dalvarix.wifi.quick.wifimanage;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.wifi.WifiManager;

import unnamed.WifiSwitchCallback;

/** Turns Wi-Fi on and calls back once it is on. */
public final class WiFiSwitchPresenter {
    public WiFiSwitchPresenter(Context context, final WifiSwitchCallback callback) {
        // The receiver is registered on the application context, so it can outlive the calling
        // screen until Wi-Fi turns on.
        final Context appContext = context.getApplicationContext();
        WifiManager wifiManager = (WifiManager) appContext.getSystemService(Context.WIFI_SERVICE);
        wifiManager.setWifiEnabled(true);
        if (wifiManager.isWifiEnabled()) {
            callback.onSwitched();
            return;
        }
        // Since Android 10 the switch is the user's, in the settings screen: wait for it there.
        appContext.registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context receiverContext, Intent intent) {
                // The -1 default never matches, and intermediate states such as enabling are
                // ignored. The receiver unregisters itself before calling back, so the callback
                // runs once.
                if (intent.getIntExtra(WifiManager.EXTRA_WIFI_STATE, -1) == WifiManager.WIFI_STATE_ENABLED) {
                    appContext.unregisterReceiver(this);
                    callback.onSwitched();
                }
            }
        }, new IntentFilter(WifiManager.WIFI_STATE_CHANGED_ACTION));
    }
}
