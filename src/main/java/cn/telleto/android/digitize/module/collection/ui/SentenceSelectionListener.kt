/*
 * Toggles one sentence id in the shared selected-id set, hands that set to the fragment,
 * recomputes the adapter's display flags from it, then redraws every row.
 */
package cn.telleto.android.digitize.module.collection.ui

internal class SentenceSelectionListener(
    private val fragment: CollectionSentenceMainFragment,
    private val selectedIds: MutableSet<Int>
) : (Int?, Boolean?) -> Unit {
    override fun invoke(id: Int?, isSelected: Boolean?) {
        // A null id or flag throws here through `!!`.
        if (isSelected!!) {
            selectedIds.add(id!!)
        } else {
            selectedIds.remove(id!!)
        }
        fragment.englishCheckType = selectedIds
        fragment.adapter?.displayFlags = fragment.getEnglishCheckType2(fragment)
        fragment.adapter?.notifyDataSetChanged()
    }
}
