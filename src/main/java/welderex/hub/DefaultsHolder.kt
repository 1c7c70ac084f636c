/*
 * Exposes one shared DefaultValues instance as EMPTY, a static field to Java callers.
 */
package welderex.hub

import kotlin.jvm.JvmField

interface DefaultsHolder {
    companion object {
        @JvmField
        val EMPTY = DefaultValues()
    }
}
