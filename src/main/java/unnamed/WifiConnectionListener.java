/*
 * Callback for connection changes, fed by WifiConnectionReceiver with unquoted SSIDs.
 */
package unnamed;

public interface WifiConnectionListener {
    /** status is "CONNECTED" or "DISCONNECTED". */
    void onConnectionChanged(String status, String ssid);
}
