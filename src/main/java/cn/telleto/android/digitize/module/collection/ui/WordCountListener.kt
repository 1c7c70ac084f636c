/*
 * Stores a chosen word sort value as the fragment's `sortType`, then reloads items with it; null
 * is ignored.
 */
package cn.telleto.android.digitize.module.collection.ui

internal class WordCountListener(
    private val fragment: CollectionWordMainFragment
) : (Int?) -> Unit {
    override fun invoke(t: Int?) {
        t?.let {
            val number = it
            fragment.sortType = number
            fragment.loadItems(number)
        }
    }
}
