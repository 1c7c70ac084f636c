/*
 * Holds a no-argument block and runs it on each invoke call.
 */
package welderex.hub

class ActionWrapper(val block: () -> Unit) : () -> Unit {
    override fun invoke() {
        block()
    }
}
