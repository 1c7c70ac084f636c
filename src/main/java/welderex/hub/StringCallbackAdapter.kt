package welderex.hub

/**
 * Adapts an `(Int, String) -> Unit` callback to a `(String) -> Unit` one, always passing `0`
 * as the first argument.
 */
class StringCallbackAdapter(private val callback: (Int, String) -> Unit) : (String) -> Unit {
    override fun invoke(value: String) {
        callback(0, value)
    }
}
