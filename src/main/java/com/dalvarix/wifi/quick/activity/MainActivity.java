/*
 * Launcher screen that hosts WifiFragment in fl_container. A WifiConnectionReceiver, registered
 * for as long as the activity exists, routes Wi-Fi network state broadcasts to that fragment.
 */
package com.dalvarix.wifi.quick.activity;

import android.content.IntentFilter;
import android.net.wifi.WifiManager;
import android.os.Bundle;

import com.dalvarix.wifi.quick.R;
import com.dalvarix.wifi.quick.base.BaseActivity;

import unnamed.WifiConnectionReceiver;
import unnamed.WifiFragment;

/** The launcher: shows the Wi-Fi screen and feeds it the connection changes. */
public final class MainActivity extends BaseActivity {
    private WifiConnectionReceiver connectionReceiver;

    @Override
    public int setLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // On recreation the fragment manager restores the fragment itself, so adding it again
        // would stack a second copy.
        if (savedInstanceState == null) {
            // commitNow attaches the fragment before initData runs, so its lookup by container id
            // finds it.
            getSupportFragmentManager().beginTransaction().add(R.id.fl_container, new WifiFragment()).commitNow();
        }
    }

    @Override
    public void initData() {
        WifiFragment fragment = (WifiFragment) getSupportFragmentManager().findFragmentById(R.id.fl_container);
        connectionReceiver = new WifiConnectionReceiver(fragment);
        registerReceiver(connectionReceiver, new IntentFilter(WifiManager.NETWORK_STATE_CHANGED_ACTION));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in initData.
        unregisterReceiver(connectionReceiver);
    }
}
