/*
 * A thread whose run only clears the shared WordSplitter.started flag.
 */
package welderex.hub

class FlagResetThread(private val owner: WordSplitter) : Thread() {
    override fun run() {
        WordSplitter.started = false
    }
}
