package welderex.hub

/**
 * 功能：creates a new empty HashMap
 */
object HashMapSupplier : Function0<Any> {
    /**
     * Returns a fresh map on every call, so callers never share one instance.
     */
    override fun invoke(): Any = hashMapOf<Any, Any>()
}
