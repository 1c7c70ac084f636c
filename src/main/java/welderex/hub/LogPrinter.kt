/*
 * Forwards each tag, message and optional throwable to Android's debug log.
 */
package welderex.hub

import android.util.Log

internal val LogPrinter: (tag: String, message: String, throwable: Throwable?) -> Unit = { tag, message, throwable ->
    Log.d(tag, message, throwable)
}
