/*
 * Adds the platform's status_bar_height dimension to the view's top padding. A missing identifier
 * adds 0, and each call adds the height again on top.
 */
package unnamed

import android.app.Activity
import android.view.View

object TopBarHelper {
  /** Pads the top bar by the status bar's height. */
  fun fitStatusBar(activity: Activity, view: View) {
    val id = activity.resources.getIdentifier("status_bar_height", "dimen", "android")
    val height = if (id > 0) activity.resources.getDimensionPixelSize(id) else 0
    view.setPadding(view.paddingLeft, view.paddingTop + height, view.paddingRight, view.paddingBottom)
  }
}
