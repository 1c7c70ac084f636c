/*
 * Callback interface: one failure method taking a Throwable, one success method.
 */
package welderex.hub

interface CompletionCallback {

    fun onFail(error: Throwable)

    fun onSuccess()
}
