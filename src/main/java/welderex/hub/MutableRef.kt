package welderex.hub

/** A mutable reference cell (shared between a caller and the lambdas it hands out). */
class MutableRef<T>(@JvmField var element: T? = null) {

    @Suppress("UNCHECKED_CAST")
    var value: T
        get() = element as T
        set(value) {
            element = value
        }
}
