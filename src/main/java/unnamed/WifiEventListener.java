/*
 * Callbacks a Wi-Fi screen implements for switch state, missing location or permission, scan
 * results and the loading indicator.
 */
package unnamed;

import com.dalvarix.wifi.quick.wifimanage.WifiInfo;

import java.util.List;

/** What WifiScanner reports to the screen. */
public interface WifiEventListener {
    void onWifiEnabledChanged(boolean enabled);

    void onLocationDisabled();

    void onPermissionMissing();

    void onWifiListResult(List<WifiInfo> wifiList);

    void onShowLoading();

    void onDismissLoading(boolean hide);
}
