/*
 * Runs the given callback once on its own thread when the thread is started.
 */
package welderex.hub

internal class CallbackThread(private val callback: ResultSupplier<Unit>) : Thread() {

    override fun run() {
        callback.invoke()
    }

}
