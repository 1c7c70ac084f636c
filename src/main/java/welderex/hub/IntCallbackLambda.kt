/*
 * Binds a fixed index to an Int callback as a no-argument function.
 */
package welderex.hub

class IntCallbackLambda(val callback: (Int) -> Unit,val index:Int) : () -> Unit {
    override fun invoke() {
        callback(index)
    }
}
