/*
 * Toggles one word id in the shared selected-id set, stores it as the fragment's `checkType`,
 * passes it to the adapter as display options, and redraws all rows.
 */
package cn.telleto.android.digitize.module.collection.ui

internal class WordSelectionListener(
    private val fragment: CollectionWordMainFragment,
    private val selectedIds: MutableSet<Int>
) : (Int?, Boolean?) -> Unit {
    override fun invoke(id: Int?, isSelected: Boolean?) {
        // Adding an id already present or removing an absent one leaves the set unchanged.
        if (isSelected!!) {
            selectedIds.add(id!!)
        } else {
            selectedIds.remove(id!!)
        }
        fragment.checkType = selectedIds
        fragment.adapter?.displayOptions = fragment.checkType
        fragment.adapter?.notifyDataSetChanged()
    }
}
