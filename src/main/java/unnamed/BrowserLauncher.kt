/*
 * Starts a VIEW intent for url. FLAG_ACTIVITY_NEW_TASK lets a non-activity context start it, and a
 * url that no app handles throws ActivityNotFoundException.
 */
package unnamed

import android.content.Context
import android.content.Intent
import android.net.Uri

object BrowserLauncher {
  /** Opens url in the system browser; title and type are not used there. */
  fun open(context: Context, url: String, title: String, type: Int) {
    context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
  }
}
