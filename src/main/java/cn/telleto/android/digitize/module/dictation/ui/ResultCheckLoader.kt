/*
 * After a one-second wait, it stores a flow over the current detail list on the fragment, then
 * starts loading the result details on the main dispatcher.
 */
package cn.telleto.android.digitize.module.dictation.ui

import welderex.hub.AutoVoiceCheckErrorHandler
import welderex.hub.DictationDetailLoader
import welderex.hub.HeadFilteredFlow
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.asFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import cn.telleto.android.digitize.pojo.DictationDetailInfo

/**
 * After a short delay, builds the result-check flow from the current detail list
 * and starts loading the result details on the main dispatcher.
 */
internal class ResultCheckLoader(
    private val fragment: DictationResultCheckFragment,
) {
    suspend operator fun invoke() {
        delay(1000L)
        // If the list state or its content is null, the method returns before building a flow or
        // launching anything.
        val list = fragment.viewModel.listState.value?.content as List<DictationDetailInfo>?
            ?: return
        // drop(0) keeps every item. Each item runs the detail loader on the default dispatcher,
        // and any error goes to the voice-check error handler. The flow is only built here, not
        // collected.
        fragment.detailFlow = HeadFilteredFlow(list.asFlow().drop(0))
            .onEach(DictationDetailLoader(fragment)::load)
            .catch { AutoVoiceCheckErrorHandler(fragment).handle() }
            .flowOn(Dispatchers.Default)
        fragment.launch(Dispatchers.Main) {
            loadResultDetails(fragment, list)
        }
    }
}
