package welderex.hub

import cn.telleto.android.digitize.pojo.DictationDetailInfo

/**
 * Drops header rows (and, when [skipPerfect] is set, items scored 1) from the
 * dictation detail list, resets their display flags and passes the result to the callback.
 */
class DictationDetailFilter(
    val viewModel: DetailViewModel,
    val onResult: (ArrayList<DictationDetailInfo>) -> Unit,
    val skipPerfect: Boolean,
) {
    fun filter() {
        // If the state or its data is null, the callback is never invoked.
        val currentList = viewModel.listState.value?.data as List<DictationDetailInfo>?
        currentList?.let { items ->
            val practiceableItems = ArrayList(
                items.filter {
                    // Header rows are always dropped. Items scored 1 are dropped only when
                    // skipPerfect is set.
                    !it.isHead &&
                            (if (skipPerfect) it.score != 1 else true)
                }
            )
            val cleanList = ArrayList<DictationDetailInfo>(
                ListUtils.collectionSizeOrDefault(practiceableItems)
            )
            // These are the same objects held in the view model's list, so resetting their flags
            // changes those rows too.
            for (item in practiceableItems) {
                item.setShow(false)
                item.setSelect(false)
                item.setHead(false)
                cleanList.add(item)
            }
            onResult(ArrayList(CollectionUtils.toList(cleanList)))
        }
    }
}
