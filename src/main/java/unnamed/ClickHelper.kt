/*
 * Wraps a Callback as the view's click listener, replacing any earlier listener.
 */
package unnamed

import android.view.View

object ClickHelper {
  interface Callback {
    fun onClick()
  }

  fun setOnClick(view: View, callback: Callback) {
    view.setOnClickListener { callback.onClick() }
  }
}
