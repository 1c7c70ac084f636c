/*
 * A Lazy that runs its initializer on first read without any synchronization, keeps the result and
 * drops the initializer. The file-level suppression allows use of Kotlin's internal
 * UNINITIALIZED_VALUE marker.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package welderex.hub

import kotlin.Lazy
import kotlin.UNINITIALIZED_VALUE

import java.io.Serializable

class UnsafeLazy<T>(initializer: () -> T) : Lazy<T>, Serializable {
    private var initializer: (() -> T)? = initializer
    private var storedValue: Any? = UNINITIALIZED_VALUE

    override val value: T
        get() {
            if (storedValue === UNINITIALIZED_VALUE) {
                // A null result is stored as well, so later reads do not run the initializer
                // again.
                storedValue = initializer!!.invoke()
                initializer = null
            }
            @Suppress("UNCHECKED_CAST")
            return storedValue as T
        }

    override fun isInitialized(): Boolean = storedValue !== UNINITIALIZED_VALUE

    /**
     * Does not trigger initialization; it only reads the value once it already exists.
     */
    override fun toString(): String = if (isInitialized()) value.toString() else "Lazy value not initialized yet."
}
