/*
 * Shows a waiting screen while the dictation audio downloads, then listens for spoken commands to
 * move on. initData calls submitDictationTask, which gathers the items from the view model and
 * starts the download on the IO dispatcher. observeData reacts to loadingState: on success it asks
 * for RECORD_AUDIO and starts recognition, and on failure it offers a retry. speechListener sends
 * recognition results to getResult, which matches the trimmed text against the ready and wait
 * phrase lists. Both the close button and a ready phrase go through goToMiddlePage, and
 * restartHintTimer keeps a single hintJob that changes the hint text while the user stays silent.
 */
package cn.telleto.android.digitize.module.dictation.ui

import android.Manifest
import android.text.TextUtils
import android.util.TypedValue

import androidx.lifecycle.Observer
import androidx.lifecycle.viewModelScope

import cn.telleto.android.digitize.databinding.FragmentDictationLoadingBinding
import cn.telleto.android.digitize.module.base.BaseVmDbFragment
import cn.telleto.android.digitize.pojo.DictationDetailInfo
import cn.telleto.android.digitize.wys_modern_russian.R

import com.welderex.asr.api.WelderexAppSpeechApi
import com.welderex.framework.api.WelderexAppRequestApi
import com.welderex.framework.api.WelderexAppUiApi
import com.welderex.framework.base.AppBaseActivity
import com.welderex.log.api.WelderexLogApi

import welderex.hub.DictTextProcessor
import welderex.hub.DictationLoadCallback
import welderex.hub.DictationPracticeViewModel
import welderex.hub.EmptyPronounceViewModel
import welderex.hub.Event
import welderex.hub.PermissionHelper
import welderex.hub.SpeechCallback
import welderex.hub.TextScale
import welderex.hub.navigateTo

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

class DictationLoadingFragment : BaseVmDbFragment<EmptyPronounceViewModel, FragmentDictationLoadingBinding>() {


    /**
     * Supplies taskInfo, detailList and loadingState, which this screen reads. It is created on
     * first access, which is in initView.
     */
    val viewModel by lazy {
        obtainViewModel(DictationPracticeViewModel::class.java)
    }





    /**
     * These phrases are compared with the trimmed recognition text; a match sends the user on
     * through goToMiddlePage. They are loaded on the first partial result that passes the checks
     * in getResult.
     */
    private val readyCommands by lazy {
        // 预备开始
        resources.getStringArray(R.array.loading_ready_commands).toList()
    }

    /**
     * A match with these phrases only changes the hint text; the user stays on this screen.
     */
    private val waitCommands by lazy {
        // 稍等
        resources.getStringArray(R.array.loading_wait_commands).toList()
    }

    // 定时器
    private var hintJob: Job? = null


    override fun getLayoutId(): Int
        = R.layout.fragment_dictation_loading

    override fun initView() {
        binding.vm = viewModel
        binding.click = ClickHandler()
        binding.ivDictationLoadingClose.setOnClickListener {
            goToMiddlePage()
        }

        // Without a task, the title shows the restart label instead of a task title.
        if (viewModel.taskInfo == null){
            binding.tvDictationLoadingTitle.text = getString(R.string.dictation_btn_restart)
        } else {
            binding.tvDictationLoadingTitle.text = viewModel.taskInfo?.title
        }

        // Large text mode sets an explicit 20sp size on the ready label.
        if (TextScale.isLargeMode) {
            binding.tvReadyNow.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20f)
        }
    }

    /**
     * 进入课程，下一个环节；数据尚未加载成功时重新提交
     * */
    fun goToMiddlePage() {
        // The wrapped content is read directly rather than through getContentIfNotHandled, so it
        // still reads true after the observer has consumed the event. A null value or false
        // resubmits the download instead of navigating.
        if (viewModel.loadingState.value?.content == true) {
            // The hint timer and recognition are stopped before leaving, so no hint update or
            // speech callback outlives this page.
            hintJob?.cancel()
            WelderexAppSpeechApi.onSpeechRecognizerEnd()
            navController.navigateTo(R.id.action_dictationLoadingFragment_to_dictationCountDownFragment)
        } else {
            submitDictationTask()
        }
    }

    override fun observeData() {
        viewModel.loadingState.observe(this, object : Observer<Event<Boolean>> {
            override fun onChanged(booleanEvent: Event<Boolean>) {
                // A null from getContentIfNotHandled ends the callback, so a repeated delivery is
                // ignored.
                val b: Boolean = booleanEvent.getContentIfNotHandled() ?: return
                if (b) {
                    // 加载成功
                    WelderexAppUiApi.loadResImage(
                        binding.divDictationLoadingPronouncer,
                        R.drawable.ic_pronouncer_head,
                        false,
                        true,
                        0,
                        false
                    )
                    binding.tvDictationLoadingHint.setText(R.string.dictation_loading_finish)
                    // 录音权限
                    PermissionHelper.request(
                        this@DictationLoadingFragment,
                        Manifest.permission.RECORD_AUDIO,
                        1001
                    ) {
                        // Recognition starts only inside the callback given to PermissionHelper,
                        // which uses request code 1001.
                        startSpeechRecognition()
                    }
                } else {
                    // 听写题目加载失败
                    WelderexLogApi.error(logTag, "声音下载失败 ")
                    showError(getString(R.string.ciku_down_networdk_erro))
                    binding.tvDictationProgressText.setText(R.string.title_retry)
                    // The retry tap calls submitDictationTask, which clears this listener first,
                    // so repeated taps cannot start parallel downloads.
                    binding.tvDictationProgressText.setOnClickListener { submitDictationTask() }

                    binding.tvDictationLoadingHint.setText(R.string.ciku_down_networdk_erro)
                }
            }
        })
    }

    /**
     * 提交听写任务 等待数据返回
     * */
    private fun submitDictationTask() {
        binding.tvDictationProgressText.setOnClickListener(null)
        val vm = viewModel
        val list = ArrayList<DictationDetailInfo>()
        // The task body is used when it is not empty; otherwise detailList is used. If both are
        // null, an empty list is passed to the download.
        if (!vm.taskInfo?.body.isNullOrEmpty()) {
            vm.taskInfo?.body?.let { list.addAll(it) }
        } else {
            vm.detailList?.let { list.addAll(it) }
        }
        val callback = DictationLoadCallback(vm)
        // The download runs in the view model's scope on IO, so it is not tied to this fragment's
        // view.
        vm.viewModelScope.launch(Dispatchers.IO) {
            vm.downloadDictationAudio(list, "5011", callback)
        }
    }


    private val speechListener = object : SpeechCallback {
        override fun onBeginningOfSpeech() {
            WelderexLogApi.info(logTag, "-->onBeginningOfSpeech()")
            // The hint timer restarts when speech begins, and the reset time lets the next partial
            // result pass the one-second gate in getResult.
            restartHintTimer()
            // 重置等待时间
            lastResultTime = 0
        }

        override fun onEndOfSpeech() {
            WelderexLogApi.info(logTag, "-->onEndOfSpeech()")
            // 不需要进行任何操作 等待语音识别返回结果
        }

        override fun onError(errorType: Int) {
            WelderexLogApi.info(logTag, "-->onError(): $errorType")
        }

        // Partial results are matched against the commands; final results only restart listening.
        override fun onSpeechPartialResults(text: String?, number: Int?) {
            getResult(text, false)
        }

        override fun onSpeechRecognizerResult(results: String?, confidence: Int?) {
            getResult(results, true)
        }

        override fun onSpeechVolumeChanged(v: Double) {
            // 不做任何处理
        }
    }


    override fun onDestroyView() {
        // Recognition is ended before the view goes away, so no callbacks arrive for a destroyed
        // view.
        WelderexAppSpeechApi.onSpeechRecognizerEnd()
        super.onDestroyView()
    }

    // 上次处理识别结果的时间，防止重复处理
    private var lastResultTime: Long = 0

    private fun getResult(
        text: String?,
        isLast: Boolean
    ) {
        // Results that arrive while the fragment is not visible are dropped.
        if (!isVisible) return
        WelderexLogApi.error(logTag, "-->getResult(): text=$text isLast=$isLast")
        // A final result is not matched against the commands. Recognition is started again, so
        // listening continues.
        if (isLast) {
            // 最后一次识别结果
            startSpeechRecognition()
            return
        }
        // 1秒之內，不再处理
        if (TextUtils.isEmpty(text) || System.currentTimeMillis() - lastResultTime < 1000) {
            return
        }
        lastResultTime = System.currentTimeMillis()
        val s = DictTextProcessor.trimTextOrNull(text)
        if (readyCommands.contains(s)) {
            // 预备开始
            goToMiddlePage()
        } else if (waitCommands.contains(s)) {
            binding.tvDictationLoadingHint.setText(R.string.dictation_loading_waitmore)
        }
        // Every handled partial result, whether or not it matched, restarts the silence timer.
        restartHintTimer()
    }


    /**
     * 开始录音
     * */
    fun startSpeechRecognition() {
        // Without a network, an error is shown and recognition does not start.
        if (!WelderexAppRequestApi.isNetworkAvailable(context)) {
            showError(getString(R.string.no_network))
            return
        }
        WelderexAppSpeechApi.onSpeechRecognizerStart(activity as AppBaseActivity, "zh_cn", true, speechListener)
        WelderexLogApi.nLog("[语音识别][听写加载]")
    }

    /**
     * 长时间没有识别到指令时，分阶段更新提示
     * */
    private fun restartHintTimer(){
        // 先取消之前的定时器
        if (hintJob != null) {
            if (hintJob != null) {
                hintJob?.cancel()
            }
            hintJob = null
        }

        // The loop makes 15 one-second steps. After the delay at i=5 (about 6 s) the hint asks
        // again, after i=10 (about 11 s) it asks the user to wait, and after the loop (about 15 s)
        // it asks again. Cancelling hintJob stops the sequence.
        val intervalSeconds = 10
        hintJob = launch(Dispatchers.Main) {
            // 每秒计时一次，第5秒和第10秒分别更新提示
            for (i in 0 until intervalSeconds + 5) {
                if (isActive) {
                    delay(1000)
                    if (i == 5) {
                        binding.tvDictationLoadingHint.setText(
                            R.string.dictation_loading_ask_again
                        )
                    } else if (i == 10) {
                        binding.tvDictationLoadingHint.setText(
                            R.string.dictation_loading_waitmore
                        )
                    }
                }
            }

            // 显示最后阶段的提醒
            binding.tvDictationLoadingHint.setText(R.string.dictation_loading_ask_again)
        }
    }

    /**
     * The download starts as soon as data initialisation runs; no user action is needed.
     */
    override fun initData() {
        submitDictationTask()

    }

    /**
     * The layout receives this as binding.click; it declares no members.
     */
    inner class ClickHandler

    companion object {
        /** Read (unused) by the shared click handler. */
        const val DEFAULT_INDEX = 0
    }
}
