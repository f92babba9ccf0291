/*
 * Builds a NetworkInfo from WifiManager's current connection, read through BaseApp's context.
 */
package unnamed

import android.content.Context
import android.net.wifi.SupplicantState
import android.net.wifi.WifiManager
import com.dalvarix.wifi.quick.base.BaseApp

class WiFiInfoProvider {
  companion object {
    /** Connected, as in WifiScanner, only when the association is COMPLETED. */
    fun getCurrentNetwork(): NetworkInfo {
      val manager = BaseApp.Companion.context.getSystemService(Context.WIFI_SERVICE) as WifiManager
      val info = manager.connectionInfo
      // A null connection info reads as not connected with a null SSID. Other states, such as
      // associating, also count as not connected.
      return NetworkInfo(info != null && info.supplicantState == SupplicantState.COMPLETED, info?.ssid)
    }
  }
}
