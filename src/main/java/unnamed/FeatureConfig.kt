/*
 * Reads the analytics boolean resource through BaseApp's context, which must be set before
 * isEnabled runs.
 */
package unnamed

import com.dalvarix.wifi.quick.R
import com.dalvarix.wifi.quick.base.BaseApp

class FeatureConfig {
  companion object {
    /** Whether the analytics SDK starts; the switch ships in res/values/bools.xml. */
    fun isEnabled(): Boolean = BaseApp.Companion.context.resources.getBoolean(R.bool.analytics_enabled)
  }
}
