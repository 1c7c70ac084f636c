package welderex.hub

import androidx.lifecycle.MutableLiveData
import cn.telleto.android.digitize.widgets.AudioImageView
import com.welderex.asr.api.WelderexAppSpeechApi
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * The "add words to a lesson" screen: the word ids found for the typed key ([dictationWords]),
 * the lesson they are added to, and playing a word's sound with its speaker icon animating.
 */
class AudioPlayerController : BaseViewModel() {
    var parentLessonId: String? = null
    var lessonId: String? = null

    /** Word ids (uwids) listed for the current search; empty before the first search. */
    val dictationWords = MutableLiveData<List<String>>()

    private var playJob: Job? = null

    /** Starts the screen empty for lesson [lessonId] of book [parentLessonId]. */
    suspend fun loadDictationWords(lessonId: String?, parentLessonId: String?) {
        this.lessonId = lessonId
        this.parentLessonId = parentLessonId
        dictationWords.postValue(emptyList())
    }

    /** The dictionary's suggestions for [key] ("<key>.sugg" of the app's dictionary 8215, else of 8012). */
    fun loadMemorizeWords(key: String) {
        val ids = if (key.isBlank()) emptyList()
        else DictRepository.loadIds(key.trim(), ".sugg", "8215") ?: DictRepository.loadIds(key.trim(), ".sugg", "8012") ?: emptyList()
        dictationWords.postValue(ids)
    }

    /** Plays [audioUrl] (or the pronunciation [getSoundBase]) while [playingIndicationView] animates. */
    fun playWordAudio(
        coroutineScope: CoroutineScope,
        playingIndicationView: AudioImageView?,
        originWordId: String?,
        getSoundBase: String?,
        audioUrl: String?,
    ) {
        playJob?.cancel()
        // The pronunciation's sound is on the audio host, under the language of the word's first pronunciation.
        val source = if (!audioUrl.isNullOrEmpty()) audioUrl else AppUrls.buildAudioUrl(
            WordAudioViewModel.findWordAny(this, originWordId, 0, 6)?.dictPronList?.firstOrNull()?.lang, getSoundBase ?: return)
        playJob = coroutineScope.launch(Dispatchers.Main) {
            playingIndicationView?.startPlayAnim()
            try {
                WelderexAppSpeechApi.getSharedAppAudioPlayer().play(2, source)
            } finally {
                playingIndicationView?.stopPlayAnim()
            }
        }
    }
}
