package welderex.hub

/**
 * Reports completion: onFail carries the cause, and onSuccess carries no value.
 */
interface ResultCallback2 {

    fun onFail(error: Throwable)

    fun onSuccess()
}
