/*
 * Runs the dictation page in autoplay mode, playing a list of words copied from the activity's
 * DetailViewModel display list inside an embedded DictationWordDetailFragment. Two event streams
 * drive it. vm.playState carries play or pause, from the toolbar button's doClick.
 * viewModel.saveState events each start an AutoplayAdvance step on a background coroutine and
 * cancel the previous step's job first. initToolbar must fill vm.allWords before reloadWords
 * copies it. onDestroyView cancels both jobs and resets the shared detail position.
 */
package cn.telleto.android.digitize.module.dictation.ui

import android.view.View
import androidx.core.content.res.ResourcesCompat
import androidx.core.os.bundleOf
import cn.telleto.android.digitize.databinding.FragmentDictationAutoplayBinding
import cn.telleto.android.digitize.module.base.BaseVmDbFragment
import cn.telleto.android.digitize.pojo.BaseToolbarConfig
import cn.telleto.android.digitize.wys_modern_russian.R
import com.welderex.log.api.WelderexLogApi
import welderex.hub.AutoplayViewModel
import welderex.hub.DetailViewModel
import welderex.hub.DimenUtils
import welderex.hub.DropDownPopup
import welderex.hub.Event
import welderex.hub.JsCallRunnable
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import org.json.JSONObject

/**
 * 单词Fragment 自动播放模式
 */
class DictationAutoplayFragment : BaseVmDbFragment<AutoplayViewModel, FragmentDictationAutoplayBinding>() {

    /**
     * This view model is scoped to the activity. It holds the display list, playJob and the
     * saveState, deleteState and detailPositionLive streams that this page posts to.
     */
    val viewModel: DetailViewModel by lazy { getActivityViewModel(DetailViewModel::class.java) }
    val playModeNames by lazy { resources.getStringArray(R.array.play_modes) }
    val autoplayChangeModeNames by lazy { resources.getStringArray(R.array.autoplay_change_modes) }
    val autoplayRepeatModeNames by lazy { resources.getStringArray(R.array.autoplay_repeat_modes) }

    private var wordDetailFragment: DictationWordDetailFragment? = null
    var speechHelper: DropDownPopup? = null
    /**
     * Holds the job of the running AutoplayAdvance step. It is cancelled on each new saveState
     * event, on pause and in onDestroyView.
     */
    private var autoplayJob: Job? = null

    companion object {
        const val PLACEHOLDER_INDEX = 0
    }

    override fun onNavigateUp(): Boolean {
        findNavController().navigateUp()
        return true
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_dictation_autoplay
    }

    override fun bindObservers() {

        // A null event value is ignored. true: the shown word finished playing (the step waits
        // the interval first); false: playback (re)starts.
        viewModel.saveState.observe(this) {
            val afterWord = it.value ?: return@observe
            // The old step is cancelled before the new one is launched, so two steps never advance
            // the list at the same time.
            autoplayJob?.cancel()
            autoplayJob = launch(Dispatchers.Default) {
                AutoplayAdvance(this@DictationAutoplayFragment, afterWord)(this)
            }
        }

        vm.playState.observe(this) {
            val isPlaying = it.value ?: return@observe

            // Both play and pause stop the current playJob first, and the new state is then passed
            // on through deleteState.
            viewModel.playJob?.cancel()

            viewModel.deleteState.postValue(Event(isPlaying))

            if (isPlaying) {
                vm.toolbarConfig.value?.drawableBtnOne?.postValue(
                    ResourcesCompat.getDrawable(resources, R.drawable.ic_setup_pause, null))
            } else {
                vm.toolbarConfig.value?.drawableBtnOne?.postValue(
                    ResourcesCompat.getDrawable(resources, R.drawable.ic_setup_play, null))
            }

            // 播放
            if (isPlaying) {
                // 播放模块加载到最后一个单词 重置计数器 到第一个
                if (vm.repeatCount >= vm.words.size - 1 || vm.isOver) {
                    // Example: with 10 words, a count of 9 has reached the last index, so the
                    // count goes back to -1. This is the same value a freshly loaded list starts
                    // from.
                    vm.setRepeatCount(-1) // 重置
                }

                // Posting false restarts playback at once, with no interval wait before the step.
                viewModel.saveState.postValue(Event(false))
            } else {
                // 暂停或重置
                wordDetailFragment?.strokePlayer?.let { bridge ->
                    try {
                        val params = JSONObject()
                        val bridgeActivity = bridge.activity
                        // Posts a "playStateReset" call with empty params to the stroke player on
                        // its activity's UI thread. If there is no activity, `!!` throws, and the
                        // exception is logged under "y14" instead of escaping the observer.
                        bridgeActivity!!.runOnUiThread(JsCallRunnable(bridge, "playStateReset", params))
                    } catch (e: Exception) {
                        WelderexLogApi.exception("y14", e)
                    }
                }
                autoplayJob?.cancel()

                // When playback is over, pausing moves the detail position back to the first word
                // at index 0, or to null if the list is empty.
                if (vm.isOver) {
                    viewModel.detailPositionLive.postValue(Pair(vm.words.firstOrNull(), 0))
                }
            }
        }
    }

    /**
     * 重置播放列表
     *
     * 若是随机播放，则打乱顺序。
     */
    fun reloadWords(random: Boolean) {
        // Rebuilds the playlist from allWords. Only the copy is shuffled, so allWords keeps its
        // order for the next reload.
        vm.words.clear()
        vm.words.addAll(vm.allWords)
        if (random) vm.words.shuffle()
        vm.setRepeatCount(-1)

        // When playback is over, the list is only reloaded; the next play event is what starts it
        // again.
        if (!vm.isOver)
            viewModel.saveState.postValue(Event(false))
    }

    override fun initToolbar() {
        vm.toolbarConfig.postValue(BaseToolbarConfig().apply {
            title.set(getString(R.string.dictation_autoplay))
            backClickListener = BackClickListener { navigateUp() }
            // The button starts with the pause icon because the page opens in the playing state.
            drawableBtnOne.postValue(ResourcesCompat.getDrawable(resources, R.drawable.ic_setup_pause, null))
            drawableBtnOneVisible.set(true)
            drawableBtnOneClick.postValue(DrawableClickListener { doClick() })
        })

        // This must come before reloadWords, which copies from allWords.
        vm.allWords = viewModel.displayList
        reloadWords(false)
    }

    override fun initViews() {
        DimenUtils.setStatusBarColor(activity, getResColor(R.color.base_transparent))

        // A new detail fragment gets the "extra_auto_mode" flag. If the view is rebuilt while the
        // instance is kept, the existing fragment reloads its data instead.
        if (wordDetailFragment == null) {
            wordDetailFragment = DictationWordDetailFragment()
            wordDetailFragment?.arguments = bundleOf("extra_auto_mode" to true)
        } else {
            wordDetailFragment?.loadDetailData()
        }

        wordDetailFragment?.let {
            replaceFragment(id = R.id.fl_fragment_container, fr = it)
        }

        speechHelper = DropDownPopup(requireContext())

        binding.apply {
            vm = this@DictationAutoplayFragment.vm
            click = AutoplayClickHandler()
        }
    }

    /**
     * 页面点击事件处理
     */
    inner class AutoplayClickHandler {
        val fragment: DictationAutoplayFragment get() = this@DictationAutoplayFragment
    }

    /**
     * 页面销毁 清理部分
     */
    override fun onDestroyView() {
        viewModel.playJob?.cancel()
        autoplayJob?.cancel()
        // Uses a direct set rather than postValue, so the position is cleared before
        // super.onDestroyView runs.
        viewModel.detailPositionLive.value = Pair(null, 0)
        viewCache.clear()

        super.onDestroyView()
    }

    /**
     * Caches views by id for the current view hierarchy. It is cleared in onDestroyView because
     * the cached views belong to the destroyed layout. A null result is looked up again on the
     * next call, because getOrPut treats a stored null as absent.
     */
    private val viewCache = mutableMapOf<Int, View?>()
    override fun findCachedView(id: Int) = viewCache.getOrPut(id) {
        getView()?.findViewById(id)
    }

    /** The toolbar button: switches between playing and paused. */
    fun doClick() {
        // A missing state counts as playing, so the first click posts false and pauses, which
        // matches the initial pause icon.
        vm.playState.postValue(Event(!(vm.playState.value?.content ?: true)))
    }

    /** The page's view model under the name its menu listeners use. */
    val autoplayViewModel: AutoplayViewModel get() = vm
}
