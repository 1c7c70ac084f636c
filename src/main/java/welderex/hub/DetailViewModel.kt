package welderex.hub

import cn.telleto.android.digitize.repo.network.NetworkApi
import androidx.databinding.ObservableInt
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import cn.telleto.android.digitize.pojo.ChinesePinyinEntity
import cn.telleto.android.digitize.pojo.DictationDetailInfo
import cn.telleto.android.digitize.pojo.DictationTaskInfo
import cn.telleto.android.digitize.widgets.AudioImageView
import com.welderex.log.api.WelderexLogApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch

/**
 * 详细模块界面
 */
class DetailViewModel : BaseViewModel() {
    var currentDetail: DictationDetailInfo? = null

    val stateText = NonNullObservableString("0")

    val playCount = ObservableInt(0)

    var playJob: Job? = null

    var audioFlow: Flow<ByteArray>? = null

    val loadingState: MutableLiveData<Event<Boolean>> = MutableLiveData()

    var audioUrl: String? = null
    var audioTitle: String? = null
    var audioId: String? = null
    var taskInfo: DictationTaskInfo? = null
    var detailList: ArrayList<DictationDetailInfo>? = null

    /** 是否进来播放 */
    var autoPlay = false

    /** 当前详细模块索引 */
    var currentIndex = 0

    /** 详细模块选中状态 */
    val selectedIndex = ObservableInt(-1)

    /** 详细模块的播放模式 */
    var repeatMode = 2

    val decoder = AudioDecoder(30561)

    val history = ArrayList<DictationDetailInfo>()
    var shuffledList = ArrayList<DictationDetailInfo>()

    val requestCode = 5011

    /** 总模块数量 */
    val totalCount = ObservableInt()

    /** 已完成数量 */
    val doneCount = ObservableInt()

    val currentDetailLive = MutableLiveData<DictationDetailInfo>()

    val resultState: MutableLiveData<Event<Boolean>> = MutableLiveData()
    var isAvailable: Boolean = true

    val listState = MutableLiveData<Event<MutableList<DictationDetailInfo>>>()
    val detailPositionLive = MutableLiveData<Pair<DictationDetailInfo?, Int>>()
    var displayList: List<DictationDetailInfo> = mutableListOf()

    val saveState = MutableLiveData<Event<Boolean>>()
    val deleteState = MutableLiveData<Event<Boolean>>()

    /**
     * 播放音频
     */
    fun playAudio(
        detailInfo: DictationDetailInfo,
        audioView: AudioImageView?,
        repeat_mode: Int = repeatMode,
        finishCallback: (Boolean) -> Unit
    ) {
        // Each call gets its own play list, so the new job never shares one with a cancelled run.
        val playList = ArrayList<Any>()
        // Only one playback runs at a time: the previous job is cancelled before the new one
        // starts, so pressing play again restarts playback instead of overlapping it.
        val lastPlayJob = playJob
        if (lastPlayJob != null) {
            lastPlayJob.cancel()
            WelderexLogApi.info(TAG, "发音取消。")
            playJob = null
        }
        // Playback runs on the IO dispatcher inside viewModelScope, so it also stops when the view
        // model is cleared.
        playJob = viewModelScope.launch(Dispatchers.IO) {
            DictationAudioPlayer(
                startDelay = 0L,
                detail = detailInfo,
                viewModel = this@DetailViewModel,
                playList = playList,
                repeatMode = repeat_mode,
                audioView = audioView,
                callback = finishCallback
            )
        }
    }

    fun reloadList(shuffle: Boolean) {
        // The list is replaced rather than cleared, so the previous order is never altered in
        // place.
        shuffledList = ArrayList()
        // 找到所有子项
        val goList = detailList?.toMutableList() ?: taskInfo?.body?.toMutableList() ?: mutableListOf()
        if (shuffle) {
            shuffledList.addAll(goList)
            shuffledList.shuffle()
        } else {
            shuffledList.addAll(goList)
        }
        // Selection goes back to -1 (none) because old indices no longer match the new order.
        selectedIndex.set(-1)
    }

    /** Plays one audio clip ([bytes]) while [audioView] animates; returns when it has ended. */
    suspend fun playBuffer(bytes: ByteArray, audioView: AudioImageView?) {
        val file = java.io.File(cn.telleto.android.digitize.app.BaseApplication.application.cacheDir, "dictation_clip.audio")
        kotlinx.coroutines.withContext(Dispatchers.IO) { file.writeBytes(bytes) }
        val player = com.welderex.asr.api.WelderexAppSpeechApi.getSharedAppAudioPlayer()
        kotlinx.coroutines.withContext(Dispatchers.Main) {
            audioView?.startPlayAnim()
            try {
                kotlinx.coroutines.suspendCancellableCoroutine<Unit> { cont ->
                    player.onPlayEnd = { if (cont.isActive) cont.resumeWith(Result.success(Unit)) }
                    cont.invokeOnCancellation { player.stop() }
                    player.play(1, file.absolutePath)
                }
            } finally {
                player.onPlayEnd = null
                audioView?.stopPlayAnim()
            }
        }
    }

    companion object {
        private const val TAG = "DetailViewModel"
    }
    /** The words in play order, as reloadList arranged them. */
    val playList: ArrayList<DictationDetailInfo> get() = shuffledList

    /** Index in [playList] of the word shown; -1 (none) before the first. */
    val currentPosition: ObservableInt get() = selectedIndex

    /** When the run's first word page opened (ms), 0 when no run is timed. */
    var runStartTime = 0L

    /** The last run's time in seconds, as the score page shows it. */
    var runSeconds = 0L

    /** Whether the answer of the current word was scratched open, which scores it 0. */
    var answerRevealed = false

    /** The task title shown when the task info has none. */
    val taskTitle = NonNullObservableString()

    /** Step of the play page's sound-wave animation, 0 when none runs. */
    val soundWaveState = ObservableInt(0)

    /**
     * Fetches the audio of [details] (audio_url: one address or several joined by ",") into the
     * audio cache group [dtype] that playback reads, skipping addresses already cached, then
     * reports whether every address is available.
     */
    fun downloadDictationAudio(details: List<DictationDetailInfo>, dtype: String, callback: (Boolean) -> Unit) {
        var complete = true
        for (detail in details) {
            val urls = detail.audio_url?.split(",")?.map { it.trim() }?.filter { it.isNotEmpty() } ?: continue
            for (url in urls) {
                if (AudioCache.read(dtype, url) != null) continue
                val bytes = try {
                    NetworkApi.downloadBytes(url)
                } catch (e: Exception) {
                    WelderexLogApi.exception(javaClass.simpleName, e)
                    null
                }
                if (bytes == null || bytes.isEmpty()) {
                    complete = false
                } else {
                    AudioCache.save(dtype, url, bytes)
                }
            }
        }
        callback(complete)
    }

    /** Loads the characters of [info] with their stroke data and hands them to [onResult] on the main thread. */
    suspend fun loadPinyinList(info: DictationDetailInfo?, onResult: (List<ChinesePinyinEntity>) -> Unit) =
        PinyinSvgLoader(info, this, onResult).load()

    // region the names the play screen's data binding reads as fields
    /** The same index as [currentPosition]. */
    @JvmField val currentWordPosition: ObservableInt = selectedIndex

    /** The same mode holder as [decoder]: 30561 voice control, 30562 manual, 30563-30566 timed. */
    @JvmField val wordControlMode: IntHolder = decoder

    /** Seconds of the current dictation run that the play page shows. */
    @JvmField val currentDuring = ObservableInt(0)

    /** The same word stream as [currentDetailLive]. */
    @JvmField val currentConfigObs: androidx.lifecycle.LiveData<DictationDetailInfo> = currentDetailLive
    // endregion

    /** The playback the count-down page stops before it counts (the same job as [playJob]). */
    val repeatPlayJob: Job? get() = playJob

    /**
     * Posts the words of this run ([history], or the play list when nothing was played) to
     * [listState] for the check page, by lesson: a head row naming the lesson, then its words.
     */
    fun loadResultList() {
        val words = if (history.isNotEmpty()) history.toList() else playList.toList()
        val rows = ArrayList<DictationDetailInfo>()
        words.filter { !it.isHead }.groupBy { it.lesson }.forEach { (lesson, items) ->
            rows.add(DictationDetailInfo().apply {
                this.lesson = lesson
                // the head row's title (its binding shows the word)
                word = lesson
                isHead = true
            })
            rows.addAll(items)
        }
        listState.postValue(Event(rows))
    }

    /** The score page's rows: the same rows as the check page (see [loadResultList]). */
    fun loadDictationDetails() = loadResultList()

    /**
     * Submits this homework run's score (HomeworkSubmitTask) on a worker thread: [onLoading] hears
     * the request start and end, [onResult] (on the main thread, as the score page shows its toast
     * there) whether the server took it. A run with nothing to submit calls neither.
     */
    fun submitScore(onLoading: (Boolean) -> Unit, onResult: (Boolean) -> Unit) {
        viewModelScope.launch(Dispatchers.IO) {
            HomeworkSubmitTask(this@DetailViewModel, onLoading) { ok -> launch(Dispatchers.Main) { onResult(ok) } }()
        }
    }

    /** Hands every word of this run (head rows left out) to [onResult], for a new run. */
    fun loadAllWords(onResult: (ArrayList<DictationDetailInfo>) -> Unit) =
        DictationDetailFilter(this, onResult, false).filter()

    /** Hands the words written wrong (score not 1) to [onResult], for a new run. */
    fun loadWrongWords(onResult: (ArrayList<DictationDetailInfo>) -> Unit) =
        DictationDetailFilter(this, onResult, true).filter()
}
