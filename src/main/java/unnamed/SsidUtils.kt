/*
 * A value of "Home" with its quotes becomes Home. Null, a lone quote character or an unquoted name
 * comes back unchanged.
 */
package unnamed

object SsidUtils {
  /** Removes the double quotes that WifiManager puts around an SSID. */
  fun suffixRemove(ssid: String?): String? =
      if (ssid != null && ssid.length >= 2 && ssid.startsWith("\"") && ssid.endsWith("\"")) {
        ssid.substring(1, ssid.length - 1)
      } else ssid
}
