/*
 * Holds its own lazily computed class simple name and CharsetConstants' default charset.
 */
package welderex.hub

import java.nio.charset.Charset

object SimpleNameHolder {
    val simpleName by lazy { SimpleNameHolder::class.java.simpleName }

    val charset: Charset = CharsetConstants.defaultCharset
}
