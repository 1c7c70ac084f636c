/*
 * Loads the five items that start at (index + 1) * 5, which is offset 10 for index 1, and reports
 * to oncheck whether that page came back empty.
 */
package welderex.hub

class EmptyCheckCoroutine(private val state: PlaybackController, private val index: Int, private val oncheck: (check: Boolean) -> Unit) {

    fun run() {
        val offset = (index + 1) * 5
        val list = PageLoader.loadPage(offset, 5, "8012")
        oncheck.invoke(list.isEmpty())
    }
}
