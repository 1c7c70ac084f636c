/*
 * Wraps a nullable callback; invoking does nothing when it is null.
 */
package welderex.hub

class OptionalCallbackLambda(private val callback: (() -> Unit)?) : () -> Unit {

    override fun invoke() {
        callback?.invoke()
    }

}
