/*
 * Wraps an optional action as a plain lambda that does nothing when the action is null.
 */
package welderex.hub

class NullableActionLambda(private val action: (() -> Unit)?) : () -> Unit {
    override fun invoke() {
        action?.invoke()
    }
}
