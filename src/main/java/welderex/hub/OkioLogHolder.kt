/*
 * Shares one java.util.logging logger named okio.Okio.
 */
package welderex.hub

import java.util.logging.Logger

internal object OkioLogHolder {
    val LOGGER = Logger.getLogger("okio.Okio")
}
