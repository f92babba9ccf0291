/*
 * Asks LocationManager through BaseApp's context, so that context must be set. One enabled
 * provider is enough.
 */
package unnamed

import android.content.Context
import android.location.LocationManager
import com.dalvarix.wifi.quick.base.BaseApp

object LocationSvs {
  /** Whether the location service is on (GPS or network provider). */
  fun isOpen(): Boolean {
    val manager = BaseApp.Companion.context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
    return manager.isProviderEnabled(LocationManager.GPS_PROVIDER) ||
        manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)
  }
}
