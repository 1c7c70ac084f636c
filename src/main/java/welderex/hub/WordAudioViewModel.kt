package welderex.hub

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import cn.telleto.android.digitize.widgets.AudioImageView
import com.welderex.asr.api.WelderexAppSpeechApi
import com.welderex.log.api.WelderexLogApi
import com.welderex.widget.AppAudioPlayView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import cn.telleto.android.digitize.pojo.MemorizeDictInfo
import com.google.gson.Gson

/**
 * Base view model of the word and audio screens: the dictionary type the screen looks words up
 * in, and the looked-up secondary keys it keeps per word. Subclasses and adapters log under its
 * tag.
 */
open class WordAudioViewModel : BaseViewModel() {
    /** Dictionary type the screen's lookups go to (0 = any). */
    var dictType: Int = 0

    /** Secondary key found for a word, kept so the lookup runs once per word. */
    val cache: MutableMap<String, String> = mutableMapOf()

    /** The user's own lessons read for the current book (DictationLessonLoadCoroutine). */
    val lessonRecords = ArrayList<MemorizeDictInfo>()

    /** The Gson the screens read their JSON with (the companion's). */
    @JvmName("gsonOf")
    fun getGson(): Gson = gson

    fun addRecord(record: MemorizeDictInfo) {
        lessonRecords.add(record)
    }

    /** Log tag of the word/audio screens. */
    object LogTag {
        val tag: String get() = TAG

        @JvmName("tagOf")
        fun getTag(): String = TAG
    }

    companion object {
        const val TAG = "WordAudioViewModel"

        val logTag: String get() = TAG

        val tag: String get() = TAG

        /** Lets subclasses write `logTag.tag` for the tag string itself. */
        val String.tag: String get() = this

        /** Tab ids of the detail pages (the same array as [HubConstants.tabSteps]). */
        val tabSteps: Array<Int> get() = HubConstants.tabSteps

        /** Gson the detail screens keep their settings JSON with. */
        val gson: Gson by lazy { GsonFactory.instance.newGson() }

        /** Third-party pay channel that shows the QR pay row; none is set, so the row stays hidden. */
        var qrPayChannel: String? = null

        /**
         * The word ids the dictionary of [gtype] (0 = the word dictionary 8012) suggests for the
         * search [key] (its "[key].sugg" list); null when it lists none.
         */
        @JvmStatic
        fun findEntries(gtype: Int, key: String?): MutableList<Any>? =
            DictRepository.loadIds(key, ".sugg", if (gtype == 0) "8012" else gtype.toString())?.toMutableList<Any>()

        /**
         * Plays the pronunciation [name] (language [lang]) of the word [uwid] while [view]
         * animates; a tap while the view is still animating is ignored.
         */
        @JvmStatic
        fun playPronunciation(viewModel: BaseViewModel, context: Context?, view: AudioImageView?, uwid: String?, name: String?, lang: String?) {
            if (view != null && view.isPlayingAnim) return
            if (name.isNullOrEmpty()) return
            viewModel.viewModelScope.launch(Dispatchers.Main) {
                view?.startPlayAnim()
                try {
                    WelderexAppSpeechApi.getSharedAppAudioPlayer().play(2, AppUrls.buildAudioUrl(lang, name))
                } finally {
                    view?.stopPlayAnim()
                }
            }
        }

        /**
         * Plays the pronunciation [name] (language [lang]) of the word [uwid] in [audioView], which
         * animates while it plays; [playAudioListener] hears when it ended. A tap while the view
         * still plays is ignored; without a view or a name nothing plays and the listener hears a
         * failed play.
         */
        @JvmStatic
        fun playAudioView(
            parent: BaseViewModel?,
            scope: CoroutineScope?,
            audioView: AppAudioPlayView?,
            uwid: String?,
            name: String?,
            lang: String?,
            playAudioListener: PlayAudioListener?
        ) {
            if (audioView != null && audioView.isPlaying) return
            if (audioView == null || name.isNullOrEmpty()) {
                playAudioListener?.onPlayEnd(false)
                return
            }
            WelderexLogApi.info(TAG, "playAudioView uwid=$uwid name=$name lang=$lang")
            audioView.setOnPlayEndListener { completed -> playAudioListener?.onPlayEnd(completed) }
            audioView.play(scope, AppUrls.buildAudioUrl(lang, name))
        }
    }

    /** Hears the end of a clip [playAudioView] started: [completed] false when it could not play. */
    fun interface PlayAudioListener {
        fun onPlayEnd(completed: Boolean)
    }

    // region pad home channels (HomeMainPadFragment): one side posts, the home fragment observes
    /** Search arguments for the word page shown inside the pad home. */
    val wordInpageSearchBundle = MutableLiveData<Event<android.os.Bundle?>>()

    /** Arguments of a word page opened as its own destination; an empty bundle opens nothing. */
    val wordPageBundle = MutableLiveData<Event<android.os.Bundle?>>()

    /** The page shown in the pad home's content area changed. */
    val contentSwitched = MutableLiveData<Boolean>()

    /** Whether the word page is the one in front. */
    val wordPageOpened = MutableLiveData<Event<Boolean>>()

    /** Whether the study tab is the one selected. */
    val studyTabSelected = MutableLiveData<Event<Boolean>>()

    /** Which page the right side shows ([collectionPageState] for the collection list). */
    val rightPageState = MutableLiveData<Int>()
    val collectionPageState: Int = 2

    /** True opens the collection edit page, false goes back to the collection list. */
    val collectionEditMode = MutableLiveData<Event<Boolean>>()

    /** A school-book word picked on the home page: the home shows the book's word list. */
    val schoolBookWord = MutableLiveData<Event<String?>>()
    // endregion

    // ---- pronunciation rows (PronounceAdapter, PronounceItemClickListener) ----
    /**
     * Plays the pronunciation [name] (language [lang]) of [uwid] while [view] animates, as the
     * companion's playPronunciation; [callback] hears the name that was played, [extra] is unused.
     */
    fun playPronunciation(context: Context?, view: AudioImageView?, uwid: String?, name: String?, lang: String?, callback: ((String) -> Unit)?, extra: Any?) {
        playPronunciation(this, context, view, uwid, name, lang)
        if (!name.isNullOrEmpty()) callback?.invoke(name)
    }
}
