/*
 * run() takes exactly as many pronunciations from the channel as the list holds and plays each
 * named one through the view model. Every played pronunciation gets a PronounceLangCallback. When
 * invoked, that callback launches a PronounceChannelTask in the view model's scope with the same
 * holder, list and channel.
 */
package welderex.hub

import androidx.lifecycle.viewModelScope
import cn.telleto.android.digitize.pojo.DictWord
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch

/**
 * Receives one pronunciation per list entry from a channel and passes each one
 * that has a name to [BaseViewModel.playPronunciation].
 */
internal class PronounceReceiveLoop(
    private val pronounces: List<DictWord.DictPronounce>,
    private val pronounceChannelOut: Channel<DictWord.DictPronounce>,
    private val viewModelRef: BaseViewModel,
    private val scopeRef: CoroutineScope,
    private val wordText: String,
    private val langHolder: BinaryHolder,
) {
    suspend fun run() {
        val total = pronounces.size
        // receive() suspends, so run() returns only after pronounces.size items have arrived. With
        // three list entries, it waits for three sends.
        repeat(total) {
            val received = pronounceChannelOut.receive()
            // Pronunciations without a name are still consumed and count toward the total, but
            // they are not played.
            if (!received.name.isNullOrEmpty()) {
                viewModelRef.playPronunciation(
                    scopeRef,
                    null,
                    wordText,
                    received.name,
                    received.lang,
                    PronounceLangCallback(viewModelRef, langHolder, pronounces, pronounceChannelOut),
                    null,
                )
            }
        }
    }

    class PronounceLangCallback(
        private val viewModel: BaseViewModel,
        private val langHolder: BinaryHolder,
        private val pronounces: List<DictWord.DictPronounce>,
        private val channel: Channel<DictWord.DictPronounce>,
    ) : (String) -> Unit {
        /**
         * The string argument is not used. The task always gets the same holder, list and channel
         * as this loop.
         */
        override fun invoke(it: String) {
            viewModel.viewModelScope.launch {
                PronounceChannelTask(langHolder, pronounces, channel).run()
            }
        }
    }
}
