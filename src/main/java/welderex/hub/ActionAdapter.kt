/*
 * Wraps a no-argument lambda as a function object whose invoke() runs it.
 */
package welderex.hub

class ActionAdapter(
    private val block: () -> Unit,
) : () -> Unit {
    override fun invoke() {
        block.invoke()
    }
}
