/*
 * Scans nearby Wi-Fi networks and reports them to a WifiEventListener as a sorted list of WifiInfo
 * entries. startScan checks that Wi-Fi is on, that both location permissions are granted and, on
 * Android O or later while no list exists yet, that location is on. Each failed check goes to its
 * own listener callback. Otherwise refresh reads the scan results and removes blank and repeated
 * SSIDs through distinctBySsid. buildInfoList then replaces the shared wifiInfos list, and refresh
 * hands that list to the listener between the loading callbacks.
 */
package unnamed

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.net.wifi.ScanResult
import android.net.wifi.SupplicantState
import android.net.wifi.WifiManager
import android.os.Build
import android.text.TextUtils
import android.util.Log
import androidx.core.content.ContextCompat
import com.dalvarix.wifi.quick.base.BaseApp
import com.dalvarix.wifi.quick.wifimanage.WifiInfo
import java.util.Collections

/**
 * Process-wide state; startScan must run first, since it sets both the manager and the observer.
 */
object WifiScanner {
  private var wifiManager: WifiManager? = null
  private var observer: WifiEventListener? = null

  /**
   * Callers share this list: buildInfoList clears and refills it in place, and an empty scan
   * leaves its old contents untouched.
   */
  val wifiInfos = mutableListOf<WifiInfo>()
  private fun refresh() {
    observer!!.onShowLoading()
    wifiManager!!.startScan()
    val rawScanResult = wifiManager!!.scanResults
    val scanResultList = distinctBySsid(rawScanResult)
    Log.e("wifi list ", "refresh = $scanResultList")
    // An empty scan sends a new empty list to the listener instead of wifiInfos.
    val wifiInfoList = if (scanResultList.isEmpty()) {
      mutableListOf()
    } else {
      scanResultList.buildInfoList()
      wifiInfos
    }
    observer!!.onWifiListResult(wifiInfoList)
    observer!!.onDismissLoading(true)
  }

  private fun List<ScanResult>.buildInfoList() {
    val wifiInfoList = mutableListOf<WifiInfo>()
    val connectionInfo: android.net.wifi.WifiInfo? =
        wifiManager!!.connectionInfo
    for (scanResult in this) {
      val capabilities = scanResult.capabilities
      val item = WifiInfo().apply {
        ssid = scanResult.SSID
        radio = "无效字段"
        capability = capabilities
        // calculateSignalLevel maps RSSI to 0..numLevels-1, so level runs from 0 to 4 and signal
        // from 0 to 99.
        level = WifiManager.calculateSignalLevel(scanResult.level, 5)
        signal = WifiManager.calculateSignalLevel(scanResult.level, 100)
        frequency = scanResult.frequency
        scanBean = scanResult
      }
      val tags = StringBuilder()
      // WPA is tested before WEP, so capabilities that name both get the WPA tag, and anything
      // that matches neither is treated as open.
      when {
        capabilities.contains("WPA") || capabilities.contains("wpa") -> {
          item.lockDesc = "需要密码的WIFI"
          tags.append("WPA/WPA2")
        }
        capabilities.contains("WEP") || capabilities.contains("wep") -> {
          item.lockDesc = "需要密码的WIFI"
          tags.append("WEP")
        }
        else -> {
          item.lockDesc = "无需密码的WIFI"
          tags.append("开放WIFI")
        }
      }
      item.isWlan = true
      item.tag = tags.toString()
      wifiInfoList.add(item)
      // The item counts as connected only when its SSID equals the current connection's SSID after
      // SsidUtils.suffixRemove and the supplicant state is COMPLETED.
      if (connectionInfo != null
          && scanResult.SSID == SsidUtils.suffixRemove(connectionInfo.ssid)
          && connectionInfo.supplicantState == SupplicantState.COMPLETED
      ) {
        //已连接WiFi
        item.isConnected = true
      } else {
        item.isConnected = false
      }
      item.bssid = scanResult.BSSID
      // WifiInfo must be Comparable for this call, and because the list is re-sorted after every
      // add it ends fully sorted.
      Collections.sort(wifiInfoList)
    }
    wifiInfos.clear()
    wifiInfos.addAll(wifiInfoList)
  }

  private fun hasPermission(permission: String) =
      ContextCompat.checkSelfPermission(BaseApp.Companion.context, permission) == PackageManager.PERMISSION_GRANTED

  fun containsSsid(sr: List<ScanResult>, name: String): Boolean {
    for (res in sr) {
      if (TextUtils.isEmpty(res.SSID)) continue
      if (res.SSID == name) return true
    }
    return false
  }

  /**
   * Fix duplicate WIFI SSIDs
   *
   * @param oldSr wifi list
   */
  fun distinctBySsid(oldSr: List<ScanResult>): List<ScanResult> {
    // Keeps the first result for each SSID in input order, so SSIDs [A, "", A, B] give [A, B].
    // Each containsSsid call scans the kept results again.
    val results = mutableListOf<ScanResult>()
    for (sr in oldSr) {
      if (TextUtils.isEmpty(sr.SSID)) continue
      if (!containsSsid(results, sr.SSID)) {
        results.add(sr)
      }
    }
    return results
  }

  /**
   * Check permission
   *
   * @param permissions permissions
   * @return has permission or not
   */
  fun hasPermissions(vararg permissions: String?): Boolean {
    // Returns false at the first permission not granted and true when called with no arguments. A
    // null entry throws at the !!.
    for (permission in permissions) {
      if (!hasPermission(permission!!)) {
        return false
      }
    }
    return true
  }

  fun startScan(context: Context, wiFiObserver: WifiEventListener) {
    this.observer = wiFiObserver
    // The manager is looked up once and then reused, while the observer is replaced on every call.
    if (wifiManager == null) {
      wifiManager = context.getSystemService(Context.WIFI_SERVICE) as WifiManager
    }
    if (wifiManager!!.isWifiEnabled) {
      observer!!.onWifiEnabledChanged(true)
        if (hasPermissions(
                Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION
            )
        ) {
        // The location check applies only while wifiInfos is empty, so once a list exists, refresh
        // runs even with location off.
        if (wifiInfos.isEmpty() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && !LocationSvs.isOpen()) {
          observer!!.onLocationDisabled()
        } else refresh()
      } else {
        observer!!.onPermissionMissing()
      }
    } else {
      wiFiObserver.onWifiEnabledChanged(false)
    }
  }
}
