/*
 * Points the word page fragment at a new uwid and then reloads its word data.
 */
package cn.telleto.android.digitize.module.dict.ui

class WordPageSourceUpdater(
    val fragment: WordPageFragment,
    val source: String
) {
    fun update() {
        fragment.currentUwid = source
        fragment.loadWordData()
    }
}
