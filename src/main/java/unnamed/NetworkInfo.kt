package unnamed

/** The current Wi-Fi connection; ssid is as WifiManager reads it, quotes included. */
class NetworkInfo(val isConnected: Boolean, val ssid: String?)
