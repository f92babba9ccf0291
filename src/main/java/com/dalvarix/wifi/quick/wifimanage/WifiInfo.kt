/*
 * Holds the display fields of one scanned network. compareTo compares other against this, so
 * sorting puts a signal of 80 before 40, and equal signals compare as 0.
 */
package com.dalvarix.wifi.quick.wifimanage

import android.net.wifi.ScanResult

/** One row of the Wi-Fi list, filled by WifiScanner; sorts stronger signal first. */
class WifiInfo : Comparable<WifiInfo> {
  var ssid: String? = null
  var radio: String? = null
  var capability: String? = null
  var level = 0
  var signal = 0
  var frequency = 0
  var scanBean: ScanResult? = null
  var lockDesc: String? = null
  var isWlan = false
  var tag: String? = null
  var isConnected = false
  var bssid: String? = null

  override fun compareTo(other: WifiInfo) = other.signal.compareTo(signal)
}
