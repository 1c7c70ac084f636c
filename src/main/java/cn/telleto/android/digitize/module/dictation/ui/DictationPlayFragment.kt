/*
 * Runs a dictation practice screen that steps through viewModel.playList one item at a time, plays
 * each item's audio and hides the answer under a scratch view. Moves come from the buttons, a
 * timed auto-repeat or recognized voice commands, and each one goes through playNext or
 * playPrevious. Both update currentPosition and post currentDetailLive, whose observer scores the
 * item, restarts the wave animation and either plays audio or schedules a repeat. Going past the
 * last item posts resultState, whose observer stops recognition and opens the result check screen.
 * The idle, voice-repeat and animation jobs are each cancelled before being replaced, and
 * viewModel.decoder selects voice control or a repeat interval.
 */
package cn.telleto.android.digitize.module.dictation.ui

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.DialogInterface
import android.content.pm.PackageManager
import android.media.AudioManager
import android.view.View

import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.isVisible

import cn.telleto.android.digitize.app.BaseApplication
import cn.telleto.android.digitize.databinding.FragmentDictationPlayBinding
import cn.telleto.android.digitize.databinding.LayoutBindingToolbarBinding
import cn.telleto.android.digitize.module.base.BaseVmDbFragment
import cn.telleto.android.digitize.pojo.BaseToolbarConfig
import cn.telleto.android.digitize.widgets.ScratchView
import cn.telleto.android.digitize.wys_modern_russian.R

import com.welderex.asr.api.WelderexAppSpeechApi
import com.welderex.framework.api.WelderexAppRequestApi
import com.welderex.framework.api.WelderexAppUiApi
import com.welderex.framework.base.AppBaseActivity
import com.welderex.log.api.WelderexLogApi

import welderex.hub.DialogHelper2
import welderex.hub.DictTextProcessor
import welderex.hub.DictationPracticeViewModel
import welderex.hub.DropDownPopup
import welderex.hub.EmptyPronounceViewModel
import welderex.hub.FragmentRunnable
import welderex.hub.FragmentUiRunnable
import welderex.hub.LiveDataValue
import welderex.hub.PermissionHelper
import welderex.hub.PlayCompletionCallback
import welderex.hub.SoundWaveAnimation
import welderex.hub.SpeechRecognitionListener
import welderex.hub.navigateSafe
import welderex.hub.setThrottledClick

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

/**
 * The fragment is used directly as a coroutine scope by launch, and it reads and writes shared
 * state on DictationPracticeViewModel rather than on its own EmptyPronounceViewModel type
 * argument.
 */
class DictationPlayFragment : BaseVmDbFragment<EmptyPronounceViewModel, FragmentDictationPlayBinding>() {

    /**
     * Timer started by restartIdleTimer. It fires FragmentUiRunnable after 30 seconds without
     * handled voice input and is replaced on every restart.
     */
    var idleJob: Job? = null
    /**
     * Pending auto-repeat from scheduleVoiceRepeat. It is cancelled whenever a new item is shown
     * or the mode changes.
     */
    var voiceRepeatJob: Job? = null
    /**
     * Wave animation for the current item. The currentDetailLive observer cancels and replaces it
     * on every new item.
     */
    var animateJob: Job? = null

    /**
     * Created in initViews. Its window is dismissed each time a new item is shown, so a menu left
     * open does not stay over the next word.
     */
    var popupHelper: DropDownPopup? = null

    // 1. 懒加载获取 ViewModel
    val viewModel: DictationPracticeViewModel by lazy { getViewModelOf(DictationPracticeViewModel::class.java) }

    // 2. 数据状态
     // 播放模式
     val playModes by lazy { resources.getStringArray(R.array.play_auto_modes) }
     // 操作模式
     val controlModes by lazy { resources.getStringArray(R.array.control_modes) }
     // 重复播放
     val repeatModes by lazy { resources.getStringArray(R.array.repeat_modes) }

    // 播放下一个口令集
     val nextCommands: List<String> by lazy {
        // The command lists are lazy because resources can only be read once the fragment is
        // attached. handleSpeechResult tests the trimmed recognized text for exact membership in
        // these lists.
        resources.getStringArray(R.array.playing_next_commands).toList()
    }

    // 播放上一个口令集
     val prevCommands: List<String> by lazy {
        resources.getStringArray(R.array.playing_prev_commands).toList()
    }

    // 播放重播口令集
     val replayCommands: List<String> by lazy {
        resources.getStringArray(R.array.playing_replay_commands).toList()
    }


    // 播放脏话集
     val dirtyCommands: List<String> by lazy {
        resources.getStringArray(R.array.playing_dirty_commands).toList()
    }


     val volumeUpCommands : List<String> by lazy {
        resources.getStringArray(R.array.playing_VUP_commands).toList()
    }


     val volumeDownCommands: List<String> by lazy {
        resources.getStringArray(R.array.playing_VDOWN_commands).toList()
    }

    override fun getLayoutId(): Int{
        return R.layout.fragment_dictation_play
    }

    /**
     * Recognition is stopped and the play job cancelled before the view goes away, so no callback
     * touches the binding after it is released.
     */
    override fun onDestroyView() {
        WelderexAppSpeechApi.onSpeechRecognizerEnd()
        viewModel.playJob?.cancel()
        super.onDestroyView()
    }

    override fun onBackPressed(): Boolean {
        showExitDialog()
        return true // 返回 true 表示事件已被消费
    }

    /**
     * 弹出退出测试的确认对话框
     */
    fun showExitDialog() {
        // The callback exits on any button except the negative one, so dismissing through a
        // positive or neutral button also finishes the page.
        DialogHelper2.showCommonDialog(
            requireContext(),
            getString(R.string.title_prompt),
            getString(R.string.exit_test),
            getString(R.string.title_confirm)
        ) { dialog: DialogInterface?, which: Int ->
            dialog?.dismiss()
            // 点击取消以外的按钮则退出
            if (which != DialogInterface.BUTTON_NEGATIVE) {
                finishPage()
            }
        }
    }

    @SuppressLint("SetTextI18n")
    override fun bindObservers() {
        // Fires for every item posted by playNext or playPrevious. postValue delivers on a later
        // main-thread pass, so currentPosition already holds the new index when this runs.
        viewModel.currentDetailLive.observe(this){
            detail ->
            // 1. 显示隐藏的文字
            requireBinding().llDictationPlayAnswerHint.visibility = View.VISIBLE

            // 赋值当前得分
            viewModel.playList.get(viewModel.currentPosition.get()).score =if(viewModel.answerRevealed ){
                0
            }else{
                1
            }
            // 2. 更新 Toolbar 右上角的进度计数
            val toolbarBinding : LayoutBindingToolbarBinding = requireBinding().toolBar
            // Shows the position as one-based. For index 2 in a list of 10, it displays 3/10.
            toolbarBinding.tvToolbarRight1.text =  "${viewModel.currentPosition.get() + 1}/${viewModel.playList.size}"
            toolbarBinding.tvToolbarRight1.visibility = View.VISIBLE
            // 取消之前的波纹动画
            if(animateJob != null){
                //清除播放声音波纹样式
                viewModel.soundWaveState.set(0)
                animateJob?.cancel()
                animateJob = null
            }
            //播放对应音频,界面显示波纹样式
            animateJob = launch(block = SoundWaveAnimation(this@DictationPlayFragment, null))
            WelderexLogApi.error(logTag(), "playVoiceAndAnimate:${detail.word}")
            // 3. 调用 ViewModel 方法播放音频
            viewModel.playJob?.cancel()

            // Any pending auto-repeat belongs to the previous item and is dropped before the new
            // one is handled.
            voiceRepeatJob?.let{
                it.cancel()
                voiceRepeatJob = null
            }

            val popupWindow = popupHelper?.popupWindow
            if(popupWindow?.isShowing == true){
                popupWindow.dismiss()
            }
            // An item without an audio URL is not played. Only the repeat timer is armed, and it
            // fires only if currentIndex is above zero.
            if(detail.audio_url.isNullOrEmpty()){
                scheduleVoiceRepeat()
            }
            else{
                viewModel.playAudio(
                    detail,
                    requireBinding().ivDictationPlaySound,
                    viewModel.repeatMode,
                    PlayCompletionCallback(this@DictationPlayFragment)
                )
            }
        }

        // Only a value with non-null content triggers the move to the result screen. playNext
        // posts LiveDataValue(true) once the last item is passed.
        viewModel.resultState.observe(this) { state ->
            state.content?.let {
                requireBinding().tvDictationPlayControlHint.isVisible = false
                WelderexAppSpeechApi.onSpeechRecognizerEnd()
                findNavController().navigateSafe(R.id.action_dictationPlayFragment_to_dictationResultCheckFragment)
            }
        }
    }

    override fun initViews() {
        // the run's time counts from the first word page
        if (viewModel.runStartTime == 0L) viewModel.runStartTime = System.currentTimeMillis()
        requireBinding().apply {
            vm = viewModel
            click = ClickHandler()

            // 配置并设置 Toolbar 点击事件
            val toolbarConfig = BaseToolbarConfig()
            // With no audio URL, the toolbar shows the restart label. Otherwise it shows the task
            // title, falling back to taskTitle when taskInfo is null.
            if (viewModel.audioUrl.isNullOrEmpty()) {
                toolbarConfig.title.set(getString(R.string.dictation_btn_restart))
            } else {
                toolbarConfig.title.set(viewModel.taskInfo?.title ?: viewModel.taskTitle.get())
            }
            toolbarConfig.setBackClickListener { onBackPressed() }
            this.toolbarConfig = toolbarConfig

            ivDictationPlaySound.setDrawableArr(
                intArrayOf(
                    R.drawable.ic_sound_dictation_horn1,
                    R.drawable.ic_sound_dictation_horn2,
                    R.drawable.ic_sound_dictation_horn3
                )
            )
            // The scratch view is configured with a maximum percent of 20 and an eraser size of
            // 80, and its mask is drawn in the color noted beside it.
            stvDictationPlayAnswer.setMaxPercent(20)
            stvDictationPlayAnswer.setEraserSize(80F)
            stvDictationPlayAnswer.setMaskColor(-0x222223) // 0xFFDDDDDD

            stvDictationPlayAnswer.setEraseStatusListener(
                object : ScratchView.ScratchCallback {
                    // Any positive progress, while the hint is still showing, hides the hint and
                    // sets answerRevealed. playNext then records score 0 for this item instead of
                    // 1.
                    override fun onScratchProgress(percent: Int) {
                        if(percent > 0){
                            if( llDictationPlayAnswerHint.visibility == View.VISIBLE){
                                llDictationPlayAnswerHint.visibility = View.GONE
                                viewModel.answerRevealed = true
                            }
                        }
                    }
                    // When the scratch view reports it is cleared, the hint is hidden and the mask
                    // removed so the whole answer shows.
                    override fun onScratchCleared(scratchView: ScratchView) {
                        llDictationPlayAnswerHint.visibility = View.GONE
                        stvDictationPlayAnswer.clearMask()
                    }
                })
            popupHelper = DropDownPopup(requireContext())
            // The content starts off-screen to the right, matching the offset playNext uses before
            // sliding it in.
            clDictationPlayMainContent.translationX = 1200F
            // The repeat and play-mode labels start at their second entries, and the voice label
            // at the first control mode.
            tvDictationRepeatText.text = repeatModes.get(1)
            tvDictationPlaymodeText.text = playModes.get(1)
            tvDictationVoiceText.text = getVoiceHints()[0]

            WelderexAppUiApi.loadResImage(
                divDictationPlayPronouncer,
                R.drawable.ic_pronouncer_head,
                false,true,
                0,false
            )

            btnDictationPlayNext.setThrottledClick {
                playNext()
            }

            btnDictationPlayPrevious.setThrottledClick {
                playPrevious()
            }

            // The skip button marks every item in detailList as correct with score 1 and makes it
            // the full history. Jumping to 9999 then lets playNext take the past-the-end branch
            // and post resultState. It throws if detailList is null.
            fabTestSkip.setThrottledClick {
                viewModel.history.clear()
                viewModel.detailList!!.forEach{
                    it.score = 1
                }
                viewModel.history.addAll(viewModel.detailList!!)
                viewModel.currentPosition.set(9999)
                playNext()
            }
        }


    }

    /**
     * Assigned to the binding as click, so layout expressions can reach the fragment through it.
     */
    inner class ClickHandler {
        val fragment: DictationPlayFragment get() = this@DictationPlayFragment
    }

    /**
     * Turns off loading, sets up voice control from the microphone permission, then calls playNext
     * to show the item after the stored position.
     */
    override fun onDataLoaded() {
        viewModel.loading.value = false

        // 检查是否已授予录音权限
        if (ContextCompat.checkSelfPermission(
                requireContext(),
                Manifest.permission.RECORD_AUDIO
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            // 未授予权限
            viewModel.decoder.set(30562)
            requireBinding().tvDictationVoiceText.text = getVoiceHints()[1]
        } else {
            // 已授予权限，请求权限并开始录音
            PermissionHelper.PermissionRequester.requestPermissionInFragment(
                this@DictationPlayFragment,
                Manifest.permission.RECORD_AUDIO,
                1001
            ) {
                startVoiceRecognition()
            }
        }
        playNext()
    }

    /**
     * 处理操作模式变更
     * 按模式设置自动重播的间隔秒数
     */
    fun changeVoiceMode() {
        // Maps decoder to the auto-repeat interval in seconds stored in currentIndex. For example,
        // 30564 sets it to 10, and scheduleVoiceRepeat then waits 10 000 ms. An unlisted value
        // leaves currentIndex unchanged.
        when (viewModel.decoder.get()){
            //语音识别模式
            30561 -> {
                // Recognition and the idle timer start only in the permission callback, while
                // currentIndex is set to 0 right away, so voice mode never auto-repeats.
                PermissionHelper.PermissionRequester.requestPermissionInFragment(
                    this,
                    Manifest.permission.RECORD_AUDIO,
                    1001 // requestCode
                ) {
                    startVoiceRecognition()
                    restartIdleTimer() // 重置空闲计时器
                }

                viewModel.currentIndex = 0
            }
            30562 -> {
                viewModel.currentIndex = 0
            }
            30563 -> {
                viewModel.currentIndex = 5
            }
            30564 -> {
                viewModel.currentIndex = 10
            }
            30565 -> {
                viewModel.currentIndex = 20
            }
            30566 -> {
                viewModel.currentIndex = 40
            }
        }
        // 若不是语音识别模式
        if(viewModel.decoder.get()!= 30561){
            // 隐藏语音控制提示
            requireBinding().tvDictationPlayControlHint.isVisible =false
            // 停止语音识别
            WelderexAppSpeechApi.onSpeechRecognizerEnd()
        }
        // 每次切换播放模式,都重新设置循环播放音频的timer
        scheduleVoiceRepeat()
    }

    @SuppressLint("SetTextI18n")
    fun playNext() {
        // 播放前重置刮刮乐
        requireBinding().apply {
            tvDictationPlayTeacherHint.text = getString(R.string.dictation_hint_next_voice)

            // 重置刮刮乐的状态
            stvDictationPlayAnswer.resetMask()

            // For position 2 in a five-item list, item 2 gets score 0 if its answer was revealed
            // or 1 otherwise. It is moved to the end of history, item 3 becomes current, and the
            // position becomes 3.
            val top = viewModel.currentPosition.get()

            // 1. 记录当前题目的得分并移到历史末尾
            if (top >= 0 || top == viewModel.playList.size - 1) {
                viewModel.currentDetail?.score =  if(viewModel.answerRevealed ){
                    0
                }else{
                    1
                }
                // Removing the item before adding it keeps one history entry per item, even when
                // it is visited more than once.
                viewModel.history.remove(viewModel.currentDetail)
                viewModel.currentDetail?.let { viewModel.history.add(it) }
                viewModel.answerRevealed = false
            }

            // 2. 更新索引，播放下一个题目
            val newTop = if (top < viewModel.playList.size - 1) {
                viewModel.playList[top + 1].let {
                    viewModel.currentDetail = it
                    viewModel.currentDetailLive.postValue(it)
                }
                top + 1
            } else {
                // 如果已经播放到最后一个
                viewModel.resultState.postValue(LiveDataValue(true))
                top
            }
            viewModel.currentPosition.set(newTop)

            // The new item slides in from 1200 pixels to the right over 300 ms.
            clDictationPlayMainContent.translationX = 1200F
            ViewCompat.animate(clDictationPlayMainContent)
                .translationX(0f)
                .setDuration(300)
                .start()
        }
    }

    /**
     * Steps back one item, or shows the empty-previous toast when the position is below 1 or the
     * list is empty. It then moves the item at the resulting position to the end of history and
     * clears answerRevealed without changing any score.
     */
    fun playPrevious() {
        // 播放前重置刮刮乐
        requireBinding().apply {
            stvDictationPlayAnswer.resetMask()

            val top = viewModel.currentPosition.get()
            val newTop = if (top < 1 || viewModel.playList.size <= 0) {
                WelderexAppUiApi.showToast(BaseApplication.Companion.getApplication().getString(R.string.preword_empty))
                top
            } else {
                viewModel.playList[top - 1].let {
                    viewModel.currentDetail = it
                    viewModel.currentDetailLive.postValue(it)
                }
                top - 1
            }
            viewModel.currentPosition.set(newTop)
            viewModel.history.remove(viewModel.currentDetail)
            viewModel.history.add(viewModel.playList[newTop])
            viewModel.answerRevealed = false

            // 胶囊滑动
            clDictationPlayMainContent.translationX = -1200F
            ViewCompat.animate(clDictationPlayMainContent)
                .translationX(0f)
                .setDuration(300)
                .start()
        }
    }

    /**
     * 开始语音识别
     * 检查网络状态并初始化语音识别引擎
     */
    fun startVoiceRecognition() {
        // Without a network, decoder is set to 30562 and changeVoiceMode stops the recognizer and
        // sets the interval to 0. That path does not call back into this method, so no loop
        // arises.
        if (!WelderexAppRequestApi.isNetworkAvailable(context)) {
            showMessage(getString(R.string.no_network))
            viewModel.decoder.set(30562)
            // 没有网络的情况下自动切换到手动切换,然后立即校验
            changeVoiceMode()
            return
        }
        // Passes the speechListener defined below. Its final results call this method again, which
        // keeps recognition running continuously.
        WelderexAppSpeechApi.onSpeechRecognizerStart( activity as AppBaseActivity?,
            "zh_cn",
            true,
            speechListener
        )
        WelderexLogApi.nLog("[语音识别][听写过程]")
    }

    /**
     * 按照自动播放的间隔时间，添加定时任务
     */
    fun scheduleVoiceRepeat(){
        // Only one repeat is pending at a time, and the earlier one is dropped before another is
        // scheduled.
        voiceRepeatJob?.let{
            it.cancel()
            voiceRepeatJob = null
        }
        // The delay runs on Dispatchers.Default, and the FragmentRunnable is posted back to the UI
        // thread. requireActivity throws if the fragment has been detached by then.
        if(viewModel.currentIndex > 0){
            val job = launch(Dispatchers.Default) {

                //按照时间限制重新播放音频
                delay(viewModel.currentIndex* 1000L)
                if(isActive){
                    requireActivity().runOnUiThread(FragmentRunnable(this@DictationPlayFragment, 2))
                }
            }
            voiceRepeatJob = job
        }
    }

    /**
     * 重置空闲计时器，30秒无语音输入则触发超时
     */
    fun restartIdleTimer(){
        idleJob?.let{
            it.cancel()
            idleJob = null
        }

        // The timer is restarted unconditionally. activity?. skips the runnable if the fragment
        // has been detached when the 30 seconds end.
        val job = launch(Dispatchers.Default) {
            delay(30 * 1000L)
            activity?.runOnUiThread(FragmentUiRunnable(this@DictationPlayFragment, 2))
        }
        idleJob = job
    }

    /**
     * 返回操作模式的文字列表
     * @return 操作模式的字符串数组
     */
    fun getVoiceHints(): Array<String> {
        // Returns the control-mode labels. Index 0 is shown at start and index 1 when the
        // microphone permission is missing.
        return controlModes
    }
    // 语音识别
    private val speechListener: SpeechRecognitionListener = object : SpeechRecognitionListener {
        override fun onBeginningOfSpeech() {
            WelderexLogApi.info(logTag(), "-->onBeginOfSpeech")
            // 重置上次识别时间
            lastSpeechTime = 0
        }

        override fun onSpeechPartialResults(partialResults: String?, volume: Int?) {
            handleSpeechResult(partialResults, false)
        }

        override fun onEndOfSpeech() {
            WelderexLogApi.info(logTag(), "-->onEndOfSpeech")
        }

        override fun onSpeechRecognizerResult(results: String?, volume: Int?) {
            handleSpeechResult(results, true)
        }

        override fun onError(errorCode: Int) {
            WelderexLogApi.info(logTag(), "-->onError: $errorCode")
        }

        override fun onSpeechVolumeChanged(volume: Double) {}
    }

    // 上次识别到语音的时间
    var lastSpeechTime: Long = 0

    /**
     * 处理语音识别结果
     * @param speechResult 语音文本
     * @param isFinished 是否是最终结果
     */
    fun handleSpeechResult(speechResult: String?, isFinished: Boolean) {
        // 1. 如果 Fragment 不可见或不是语音识别模式，则不处理语音结果
        if (!isVisible || viewModel.decoder.get() != 30561) {
            return
        }

        // 2. 防抖动：1秒内处理一次语音
        val now = System.currentTimeMillis()
        // Only handled partial results move lastSpeechTime. A partial at 1500 ms after one handled
        // at 1000 ms is dropped. A final result is never dropped, so recognition always
        // restarts.
        if (!isFinished && now - lastSpeechTime < 1000) {
            return
        }

        // 3. 根据识别阶段处理
        if (isFinished) {
            // 3.1 重新启动识别以确保持续监听
            startVoiceRecognition()
            return
        }

        // 3.2 处理部分结果
        lastSpeechTime = now

        // 4. 清理语音文本
        val cleanedText = DictTextProcessor.TextTools.trimText(speechResult)
            .toString()

        if(cleanedText.isNotEmpty()){
            // 5 匹配播放控制指令
            when {
                cleanedText in nextCommands -> playNext()
                cleanedText in prevCommands -> playPrevious()
                cleanedText in dirtyCommands ->{
                    requireBinding().tvDictationPlayTeacherHint.setText(R.string.dictation_hint_manner)
                }
                cleanedText in replayCommands -> playCurrentSound()
                cleanedText in volumeUpCommands -> {
                    val audioManager = requireActivity().getSystemService(Context.AUDIO_SERVICE) as AudioManager
                    val maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC)
                    val currentVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC)
                    // Raises the music stream by one step only below its maximum, then replays the
                    // word at the new level.
                    if(currentVolume < maxVolume){
                        audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_RAISE, AudioManager.FLAG_SHOW_UI)
                    }

                    playCurrentSound()
                }
                cleanedText in volumeDownCommands -> {
                    val audioManager = requireActivity().getSystemService(Context.AUDIO_SERVICE) as AudioManager
                    val maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC)
                    val currentVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC)
                    // Lowers the volume only while it is above 30% of the maximum. With a maximum
                    // of 15, the threshold is 4.5, so a level of 5 drops to 4 and no lower.
                    if(currentVolume > maxVolume * 0.3){
                        audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_LOWER, AudioManager.FLAG_SHOW_UI)
                    }

                    playCurrentSound()
                }
            }

            // 有效语音输入则重置计时器（30秒无语音触发超时）
            restartIdleTimer()
        }
    }

    /**
     * 播放当前测试音频
     */
    fun playCurrentSound() {
        // Plays once with repeat mode 1 and a no-op callback, so unlike the observer's
        // PlayCompletionCallback, nothing follows when playback ends. It does nothing when
        // currentDetail is null.
        viewModel.currentDetail?.also{
            viewModel.playAudio(
                it,
                requireBinding().ivDictationPlaySound,
                1,
                IgnoreBooleanCallback
            )
        }
    }

    /**
     * A shared callback that ignores the playback result, for replays that need no follow-up.
     */
    object IgnoreBooleanCallback : Function1<Boolean, Unit> {
        override fun invoke(value: Boolean) {

        }

    }
}
