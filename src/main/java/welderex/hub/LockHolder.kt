/*
 * Holds one shared Any instance for use as a lock. `@JvmField` exposes it to Java as a static
 * field without a getter.
 */
package welderex.hub

object LockHolder {
    @JvmField
    val lock: Any = Any()
}
