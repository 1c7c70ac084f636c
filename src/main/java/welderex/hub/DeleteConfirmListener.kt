/*
 * Runs when the user confirms the delete dialog for collection sub-items. It removes the keys of
 * deleteData from the collection named by the fragment's itemType and the counter value. It then
 * shows a toast for success or failure and, on success, rebinds the remaining items or asks the
 * host to refresh when none are left.
 */
package welderex.hub

import android.content.DialogInterface
import cn.telleto.android.digitize.module.collection.ui.CollectionSentenceActivity
import cn.telleto.android.digitize.module.collection.ui.CollectionSubstanceEditFragment
import cn.telleto.android.digitize.module.home.ui.MainPadActivity
import cn.telleto.android.digitize.wys_modern_russian.R
import java.util.ArrayList
import java.util.LinkedHashMap

// 收藏子项删除确认回调
internal class DeleteConfirmListener(
    private val fragment: CollectionSubstanceEditFragment,
    private val counter: CounterRef,
    private val deleteData: LinkedHashMap<String, CollectionSubstanceSubitemOne>,
    private val remainingItems: ArrayList<CollectionSubstanceSubitemOne>
) : (DialogInterface?) -> Unit {

    override fun invoke(dialog: DialogInterface?) {
        // The dialog may be null. It is dismissed before the repository call is made.
        dialog?.dismiss()

        // The ids sent are the keys of deleteData, in insertion order because it is a
        // LinkedHashMap. The !! on itemType throws if it is unset.
        val success = FavoriteCollectionRepo.removeWordsFromCollection(
            fragment.itemType!!,
            counter.value,
            deleteData.keys.toList()
        )

        if (success) {
            fragment.showToast(fragment.getString(R.string.delete_success))
            // remainingItems is the list left after deletion, built by the caller. If it is
            // non-empty, the fragment is marked changed and the adapter shows that list.
            if (remainingItems.size > 0) {
                fragment.isDataChanged = true
                fragment.adapter?.setNewData(remainingItems)
            } else {
                // When nothing is left, the pad host gets page event 2 through the pad view model
                // and a CollectionSentenceActivity host refreshes its fragment. Any other host
                // gets no refresh.
                if (fragment.activity is MainPadActivity) {
                    (fragment.padViewModelLazy.value as PadMainHomeViewModel).pageEvent
                        .postValue(LiveDataValue(2))
                } else {
                    (fragment.activity as? CollectionSentenceActivity)
                        ?.refreshFragment(true)
                }
            }
        } else {
            // On failure the adapter and isDataChanged are left as they were.
            fragment.showToast(fragment.getString(R.string.delete_fail))
        }
    }
}
