@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package welderex.hub

import kotlin.Lazy as LazyValue
import kotlin.UNINITIALIZED_VALUE as UninitializedValue

import java.io.Serializable

/**
 * Lazy value with no locking, so the first read should happen on one thread.
 */
class UnsafeLazy<T>(initializer: () -> T) : LazyValue<T>, Serializable {
    private var initializer: (() -> T)? = initializer
    private var storedValue: Any? = UninitializedValue

    override val value: T
        get() {
            if (storedValue === UninitializedValue) {
                storedValue = initializer!!.invoke()
                // Dropping the initializer releases whatever it captured.
                initializer = null
            }
            @Suppress("UNCHECKED_CAST")
            return storedValue as T
        }

    override fun isInitialized(): Boolean = storedValue !== UninitializedValue

    override fun toString(): String = if (isInitialized()) value.toString() else "Lazy value not initialized yet."
}
