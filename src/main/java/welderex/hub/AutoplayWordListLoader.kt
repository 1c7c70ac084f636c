/*
 * Gathers the dictation entries that follow startIndex, up to the next head entry, and passes them
 * to onResult. The indices after startIndex are turned into a flow, and takeWhile stops at the
 * first isHead item. collect fills wordList, and the callback given to collectUntilDone hands that
 * list to onResult.
 */
package welderex.hub

import cn.telleto.android.digitize.pojo.DictationDetailInfo
import com.welderex.log.api.WelderexLogApi
import kotlinx.coroutines.flow.asFlow
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.takeWhile

class AutoplayWordListLoader(
    private val viewModel: DictationPracticeViewModel,
    private val startIndex: Int,
    private val onResult: (ArrayList<DictationDetailInfo>) -> Unit
) {

    suspend fun load() {
        val wordList = arrayListOf<DictationDetailInfo>()
        // If the list state or its data is null, the method returns without calling onResult.
        val list = viewModel.listState.value ?: return
        val data = list.data ?: return
        (startIndex + 1 until data.size)
                .asFlow()
                .mapNotNull { index ->
                    WelderexLogApi.info(LogTag.tag, "createAutoplayWordList:Index:$index")
                    data[index]
                }
                .takeWhile {
                    WelderexLogApi.info(LogTag.tag, "createAutoplayWordList:takeWhile:${it.isHead}")
                    // The head entry itself is left out. For example, startIndex 2 with a head at
                    // index 5 yields indices 3 and 4.
                    !it.isHead
                }
                .collectUntilDone {
                    onResult(wordList)
                }.collect {
                    WelderexLogApi.info(LogTag.tag, it.word)
                    wordList.add(it)
                }
    }

}
