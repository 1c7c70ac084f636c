/*
 * Offers a no-op function, callable from Java as static EmptyActions.noOp().
 */
package welderex.hub

object EmptyActions {

    @JvmStatic
    fun noOp() {

    }

}
