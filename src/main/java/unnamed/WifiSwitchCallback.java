/*
 * Called by WiFiSwitchPresenter once Wi-Fi is on.
 */
package unnamed;

public interface WifiSwitchCallback {
    void onSwitched();
}
