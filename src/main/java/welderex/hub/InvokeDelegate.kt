package welderex.hub

/**
 * Wraps a lambda in a named () -> Unit class that forwards each invoke unchanged.
 */
class InvokeDelegate(
    private val action: () -> Unit
) : () -> Unit {
    override fun invoke() {
        action()
    }
}
