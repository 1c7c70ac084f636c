package welderex.hub

import androidx.databinding.ObservableBoolean
import androidx.lifecycle.MutableLiveData
import cn.telleto.android.digitize.pojo.BaseToolbarConfig

/**
 * State of the dictation word detail page: its toolbar, whether stroke orders play one character
 * after another (autoPlayState), and the index of the character whose strokes play (-1 none).
 */
class AutoplayViewModel : BaseViewModel() {
    val toolbarConfig = MutableLiveData<BaseToolbarConfig>()
    val autoPlayState = ObservableBoolean(false)
    var playIndex = -1

    // region the autoplay page (DictationAutoplayFragment)
    /** true while words play one after another, false when paused. */
    val playState = androidx.lifecycle.MutableLiveData<Event<Boolean>>()

    /** Every word of the run, in list order. */
    var allWords: List<cn.telleto.android.digitize.pojo.DictationDetailInfo> = emptyList()

    /** The words in play order (allWords, shuffled in random mode). */
    val words = ArrayList<cn.telleto.android.digitize.pojo.DictationDetailInfo>()

    /** Whether the last word has been played. */
    var isOver = false

    /** Index in [words] of the word played last; -1 before the first. */
    var repeatCount = -1
        private set

    /** Moves the counter to [count] and shows the page as "n/total". */
    @JvmName("updateRepeatCount")
    fun setRepeatCount(count: Int) {
        repeatCount = count
        pageText.set("${if (count < 0) 0 else count + 1}/${words.size}")
    }

    /** Selected rows of the page's three menus (play mode, change mode, repeat) and the page text. */
    @JvmField val curPlayMode = IntHolder(0)
    @JvmField val curControl = IntHolder(0)
    @JvmField val curRepeat = IntHolder(0)
    @JvmField val pageText = NonNullObservableString("")
    // endregion

    // region the autoplay page's menus (AutoplayModeListener, AutoplayIntervalListener, AutoplayCountListener)
    /** 1 plays the words shuffled, 2 in list order. */
    var dictationMode = 2

    /** Seconds between two words. */
    var intervalSeconds = 1

    /** The chosen repeat row's code (0x7762 to 0x7766) and how often each word plays. */
    var repeatType = 0x00007762
    var repeatTimes = 3

    /** The selected row of each menu (the same holders the page shows). */
    val modePosition: IntHolder get() = curPlayMode
    val intervalPosition: IntHolder get() = curControl
    val repeatPosition: IntHolder get() = curRepeat

    val isPlaying: Boolean get() = playState.value?.content == true

    /** Posted when a menu setting changed while paused. */
    val settingChangedEvent = androidx.lifecycle.MutableLiveData<Event<Boolean>>()
    // endregion

    // region the autoplay step (AutoplayAdvance)
    /** The word counter under the name the step uses (see [repeatCount]). */
    var index: Int
        get() = repeatCount
        set(value) = setRepeatCount(value)

    /** The words in play order (see [words]). */
    val list: List<cn.telleto.android.digitize.pojo.DictationDetailInfo> get() = words

    /** Whether the last word has been played (see [isOver]). */
    var finished: Boolean
        get() = isOver
        set(value) {
            isOver = value
        }

    /** Posted when the step wrapped past the last word. */
    val finishedEvent = androidx.lifecycle.MutableLiveData<Event<Boolean>>()

    /** The number posted with each word to the detail page: how often it plays, as the repeat row names it. */
    val repeatIndex: Int get() = curRepeat.value + 1
    // endregion
}
