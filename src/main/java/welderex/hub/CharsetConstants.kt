/*
 * Keeps one shared charset, UTF-8, as the default for encoding text.
 */
package welderex.hub

import java.nio.charset.Charset

object CharsetConstants {
    val defaultCharset: Charset = Charsets.UTF_8
}
