/*
 * Keeps the SSID it reported as connected so that it can name it on the next disconnect.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiManager;

/**
 * Turns Wi-Fi network state broadcasts into CONNECTED with the current SSID, and DISCONNECTED
 * with the SSID it last reported connected.
 */
public final class WifiConnectionReceiver extends BroadcastReceiver {
    private final WifiConnectionListener listener;
    private String connectedSsid;

    public WifiConnectionReceiver(WifiConnectionListener listener) {
        this.listener = listener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        android.net.NetworkInfo info = intent.getParcelableExtra(WifiManager.EXTRA_NETWORK_INFO);
        if (info == null) {
            return;
        }
        if (info.isConnected()) {
            WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            // The SSID comes from WifiManager, not from the broadcast, and loses its quotes before
            // it is stored and reported.
            connectedSsid = SsidUtils.INSTANCE.suffixRemove(wifiManager.getConnectionInfo().getSSID());
            listener.onConnectionChanged("CONNECTED", connectedSsid);
        } else if (connectedSsid != null) {
            listener.onConnectionChanged("DISCONNECTED", connectedSsid);
            connectedSsid = null;
        }
    }
}
