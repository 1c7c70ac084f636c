/*
 * Applies a chosen sentence sort value: it stores it as the fragment's `englishSortType`, then
 * reloads sentences with it, and ignores null.
 */
package cn.telleto.android.digitize.module.collection.ui

internal class SentenceCountListener(
    private val fragment: CollectionSentenceMainFragment
) : (Int?) -> Unit {
    override fun invoke(t: Int?) {
        t?.let {
            val number = it
            fragment.englishSortType = number
            fragment.loadSentences(number)
        }
    }
}
