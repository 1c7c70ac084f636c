package welderex.hub

import android.view.View
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import cn.telleto.android.digitize.module.common.dictation.ui.DictationPlayActivity
import cn.telleto.android.digitize.module.common.dictation.vm.playWordList
import cn.telleto.android.digitize.pojo.BaseToolbarConfig
import cn.telleto.android.digitize.pojo.DictWord
import cn.telleto.android.digitize.wys_modern_russian.R
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.welderex.asr.api.WelderexAppSpeechApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Textbook dictation play screen: the words of the picked lessons are queued ([remainingWords]),
 * played one at a time ([currentWord]) as often and as far apart as the dictation settings say,
 * and moved to [playedWords]; [reservedWords] holds the lesson headers and words for the list view.
 * [mode] is the dictation model the user picked (1 self-check, 2 parent reads, 3 handwriting test).
 */
class DictationViewModel : BaseViewModel() {

    private val playNumSetting by PreferenceSetting("dictation_config_play_num", 2)
    private val playTimeSetting by PreferenceSetting("dictation_config_play_time", 3)
    private val playOrderSetting by PreferenceSetting("dictation_config_play_order", 1)

    val defaultToolbarConfig = MutableLiveData<BaseToolbarConfig>(BaseToolbarConfig())
    val toolbarConfigLive = MutableLiveData<BaseToolbarConfig>()
    /** The config the play page filled (title, back, settings), posted again once the words are queued. */
    val toolbarPlayConfigState get() = defaultToolbarConfig

    /** 0 while the list loads, 100 once it is queued. */
    var playState = 0
    val stateLive = MutableLiveData<Int>()

    /** Words still to play, in play order. */
    val wordList = ArrayList<DictWord>()
    val remainingWords: ArrayList<DictWord> get() = wordList

    /** Lesson headers followed by their words, for the word-list view. */
    val wordReservedList = ArrayList<MultiItemEntity>()
    val reservedWords: ArrayList<MultiItemEntity> get() = wordReservedList

    /** Lesson ids that gave words. */
    val history = ArrayList<String>()
    val playedWords = ArrayList<DictWord>()

    var currentWord: DictWord? = null
    val currentWordLive = MutableLiveData<DictWord?>()
    val answerResultLive = MutableLiveData<Boolean?>()

    var currentAudioView: View? = null
    var playing = false
    var playJob: Job? = null

    var mode = 1
    var parentLessonId: String? = null
    val lessonIds = ArrayList<String>()
    var statusPair: Pair<Int, String> = Pair(0, "")
    var loopCount = 0

    /** Seconds between two plays of a word. */
    val playTimeConfig: Int get() = playTimeSetting

    fun initPlayModel(model: Int) {
        mode = model
    }

    /** "2× each · in order" style text of the play settings. */
    fun getConfigText(): String = cn.telleto.android.digitize.app.BaseApplication.application.run {
        getString(R.string.dictation_config_plays, playNumSetting) + " · " + getString(if (playOrderSetting == 1) R.string.dictation_config_in_order else R.string.dictation_config_shuffled)
    }

    fun getWordList(ids: ArrayList<String>?, base: String?) {
        parentLessonId = base
        lessonIds.clear()
        ids?.let { lessonIds.addAll(it) }
        viewModelScope.launch(Dispatchers.IO) {
            playWordList(ids, base ?: "")
        }
    }

    /** Takes the next word off the queue (shuffled order picks any) and plays it. */
    fun playNextWord() {
        if (playOrderSetting != 1) wordList.shuffle()
        playNext()
    }

    fun playNext() {
        if (currentWord == null) {
            val next = wordList.removeFirstOrNull()
            if (next != null) playedWords.add(next)
            currentWord = next
        }
        currentWordLive.postValue(currentWord)
        playing = currentWord != null
        // Parents read: once a word has been played, the next one follows after the set pause.
        playWord(currentWord, currentAudioView, mode == DictationPlayActivity.MODEL_2 && wordList.isNotEmpty())
    }

    /**
     * Plays [word] the set number of times, the set seconds apart; cancels a running play. With
     * [thenNext], the next word of the queue is played the set seconds after the last play.
     */
    fun playWord(word: DictWord?, view: View?, thenNext: Boolean = false) {
        playJob?.cancel()
        if (word == null) return
        currentAudioView = view
        playJob = viewModelScope.launch(Dispatchers.Main) {
            repeat(playNumSetting.coerceAtLeast(1)) { i ->
                if (i > 0) delay(playTimeSetting * 1000L)
                // A word without its own dictation sound plays its pronunciation, as the word pages do.
                if (word.dictationAudioUrl.isNullOrEmpty()) AudioAssets.instance.play(word.getDictPronList()?.firstOrNull())
                else WelderexAppSpeechApi.getSharedAppAudioPlayer().play(2, word.dictationAudioUrl)
            }
            if (thenNext) {
                delay(playTimeSetting * 1000L)
                currentWord = null
                playNext()
            }
        }
    }

    fun getDictBookModel(id: String?, ext: String): String? = DictEntryReader.field(id, ext)

    fun getDictWordModel(id: String?, ext: String): String? = DictEntryReader.field(id, ext)

    fun findWordAny(uwid: String?): DictWord? = DictEntryReader.word(uwid)
}
