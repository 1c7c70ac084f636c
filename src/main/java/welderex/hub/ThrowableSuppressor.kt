/*
 * Provides a default Random and records suppressed exceptions. The file-level suppression lets the
 * code use FallbackThreadLocalRandom, which is internal to the Kotlin standard library.
 * addSuppressed calls Throwable.addSuppressed(Throwable) through reflection, and does nothing if
 * that method was not found. The method is looked up once, the first time SuppressedMethodHolder
 * is used.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package welderex.hub

import kotlin.random.FallbackThreadLocalRandom
import kotlin.random.Random

open class ThrowableSuppressor {
    open fun defaultPlatformRandom(): Random = FallbackThreadLocalRandom()

    open fun addSuppressed(cause: Throwable, exception: Throwable) {
        SuppressedMethodHolder.addSuppressedMethod?.invoke(cause, exception)
    }

    /** Looks up the suppression methods of [Throwable] reflectively. */
    object SuppressedMethodHolder {
        @JvmField
        val addSuppressedMethod = Throwable::class.java.methods.run {
            find { it.name == "addSuppressed" && it.parameterTypes.size == 1 && it.parameterTypes[0] == Throwable::class.java }.also {
                find { it.name == "getSuppressed" }
            }
        }
    }
}
