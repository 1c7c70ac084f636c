/*
 * Moves its view model to the next task page by incrementing its index, loading that page and
 * showing it only when the load returns something.
 */
package welderex.hub

internal class DictationTaskAdvancer internal constructor(private val owner: DictationWrongWordsViewModel) {
    fun advance() {
        ++owner.taskIndex
        val result = DictationTaskDao.loadTaskPage(owner.taskIndex)
        if(result != null) owner.showTask(result)
    }
}
