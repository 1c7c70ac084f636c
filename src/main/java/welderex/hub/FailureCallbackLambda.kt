/*
 * Adapts a Throwable callback to owner.handleFailure, ignoring the throwable passed.
 */
package welderex.hub

class FailureCallbackLambda(private val owner: FailureHandler) : (Throwable?) -> Unit {

    override fun invoke(it: Throwable?) {
        owner.handleFailure()
    }

}
