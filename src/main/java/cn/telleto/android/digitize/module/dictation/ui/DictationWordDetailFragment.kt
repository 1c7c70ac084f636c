/*
 * Shows one dictation word: it plays its audio, lists its characters with pinyin and plays
 * stroke-order animations in an embedded web view. initViews moves the web view into the
 * container, links the stroke player to it and loads the local stroke page, whose content
 * onRequest supplies. When the page finishes, loadDetailData loads the pinyin list on the IO
 * dispatcher, and its callback fills the adapter and calls playNextStroke. In auto mode each
 * finished animation advances to the next playable character. When none remain and soundPlaying is
 * false, a saveState event is posted to the shared detail view model.
 */
package cn.telleto.android.digitize.module.dictation.ui

import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.fragment.app.viewModels
import androidx.lifecycle.viewModelScope

import cn.telleto.android.digitize.databinding.FragmentDictationWordDetailBinding
import cn.telleto.android.digitize.module.base.BaseActivity
import cn.telleto.android.digitize.module.base.BaseVmDbFragment
import cn.telleto.android.digitize.module.dictation.adapter.SingleChinesePinyinAdapter
import cn.telleto.android.digitize.pojo.BaseToolbarConfig
import cn.telleto.android.digitize.pojo.ChinesePinyinEntity
import cn.telleto.android.digitize.repo.web.js.WordPageJsInterface
import cn.telleto.android.digitize.wys_modern_russian.R

import com.welderex.log.api.WelderexLogApi
import com.welderex.web.listener.OnWelderexWebLoadListener
import com.welderex.web.view.WelderexWebView

import welderex.hub.AutoplayViewModel
import welderex.hub.ClickActionListener4
import welderex.hub.DetailViewModel
import welderex.hub.Event
import welderex.hub.JsInterfaceForWord
import welderex.hub.LogHelper
import welderex.hub.LookupClickListener
import welderex.hub.PinyinClickListener
import welderex.hub.ViewClickListener
import welderex.hub.WordSearchCacheViewModel

import java.io.ByteArrayInputStream
import java.io.InputStream

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import org.json.JSONObject

class DictationWordDetailFragment : BaseVmDbFragment<AutoplayViewModel, FragmentDictationWordDetailBinding>(),
        OnWelderexWebLoadListener, WordPageJsInterface.OnStrokePlayListener {

    /**
     * Set true when detail audio starts, and while true playNextStroke posts no saveState event.
     */
    var soundPlaying = false
    var strokeInProgress = false

    val pinyinAdapter by lazy {
        SingleChinesePinyinAdapter(emptyList()).also {
            it.onItemClickListener = PinyinClickListener(it, this@DictationWordDetailFragment)
        }
    }

    /**
     * Uses strokePlayer as its script interface and this fragment as its load listener, and the
     * same instance is kept for the fragment's lifetime.
     */
    val webView: WelderexWebView by lazy { WelderexWebView(context, strokePlayer, this) }
    val detailViewModel by lazy { getSharedViewModel(DetailViewModel::class.java) }

    val strokePlayer by lazy {
        JsInterfaceForWord(requireActivity() as BaseActivity).apply {
            playListener = this@DictationWordDetailFragment
        }
    }

    /**
     * Fragment-scoped, and used only to resolve the stroke page's resource requests.
     */
    private val resourceViewModel by viewModels<WordSearchCacheViewModel>()

    override fun onNavigateUp(): Boolean {
        getNavController().navigateUp()
        return true
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_dictation_word_detail
    }

    override fun bindObservers() {
        detailViewModel.deleteState.observe(this) { event ->
            // 只消费该事件
            event.get()?.let { }
        }
        detailViewModel.detailPositionLive.observe(this) {
            // With no deleteState content the flag defaults to true, which also enables the audio
            // playback below.
            val deleted = detailViewModel.deleteState.value?.content ?: true
            val viewModel = detailViewModel
            val info = it.first
            val steps = LoadSVGStepsCallback(this, deleted)
            // Runs in the shared view model's scope, so the load is tied to that view model's
            // lifetime rather than this fragment's.
            viewModel.viewModelScope.launch(Dispatchers.IO) {
                viewModel.loadPinyinList(info, steps)
            }
            if (deleted) {
                it.first?.let { detail ->
                    soundPlaying = true
                    detailViewModel.playAudio(
                        detail,
                        getBinding().ivDictationDetailSound,
                        it.second,
                        LoadingStateHandler(this))
                }
            }
        }
    }

    override fun initData() {
        getViewModel().toolbarConfig.postValue(BaseToolbarConfig().apply {
            title.set(getString(R.string.detail))
            backClickListener = ClickActionListener4(this@DictationWordDetailFragment, 1)
        })
    }

    override fun initViews() {
        getBinding().apply {
            vm = getViewModel()
            adapter = pinyinAdapter
            // Only a true extra switches auto mode on, and false or missing leaves the current
            // state.
            arguments?.getBoolean("extra_auto_mode", false)?.takeIf { it }?.let {
                getViewModel().autoPlayState.set(it)
            }
            webviewContent.removeAllViews()
            (webView.parent as? ViewGroup)?.removeView(webView)
            webviewContent.addView(webView)
            (webView.layoutParams as FrameLayout.LayoutParams).also {
                it.width = ViewGroup.LayoutParams.MATCH_PARENT
                it.height = ViewGroup.LayoutParams.MATCH_PARENT
            }.let {
                webView.layoutParams = it
            }
            // The player needs the view before the page loads so that its calls reach it.
            strokePlayer.webView = webView
            webView.loadUrl("https://localhost/lanmu/bishun/bishunSingle.html")

            ivDictationDetailSound.setDrawableArr(intArrayOf(R.drawable.ic_sound_dictation_horn1, R.drawable.ic_sound_dictation_horn2, R.drawable.ic_sound_dictation_horn3))
            ivDictationDetailSound.setOnClickListener(ViewClickListener(0, this@DictationWordDetailFragment, this))
            // 点击查看
            tvDictationDetailLookup.setOnClickListener(LookupClickListener(this@DictationWordDetailFragment, 1))
        }
    }

    fun loadDetailData() {
        val viewModel = detailViewModel
        // Each time data arrives, playback restarts from the first character.
        val callback: (List<ChinesePinyinEntity>) -> Unit = { list ->
            pinyinAdapter.setNewData(list)
            playNextStroke()
        }
        val info = viewModel.detailPositionLive.value?.first
        viewModel.viewModelScope.launch(Dispatchers.IO) {
            viewModel.loadPinyinList(info, callback)
        }
    }

    override fun requestPermission(json: String?) {
        LogHelper.log("requestPermission: ", json, WelderexLogApi, getLogTag())
        json?.let {
            // The request's key is sent back with a granted result of true.
            val key = JSONObject(it).optString("key")
            strokePlayer.sendPermissionResult(key, true)
        }
    }

    override fun onProgressChanged(newProgress: Int) {
    }

    override fun onScaleChanged(oldScale: Float, newScale: Float) {
    }

    override fun onScrollChanged(l: Int, t: Int, oldl: Int, oldt: Int) {
    }

    override fun onSvgStepPlayStart(step: String) {
    }

    override fun onSvgStepPlayComplete(step: String) {
    }

    /**
     * 笔顺播放结束
     */
    override fun onSvgPlayFinished(key: String) {
        // Does not reset the index, so auto mode moves on to the next character.
        if (getViewModel().autoPlayState.get()) {
            playNextStroke(false)
        }
    }

    override fun onSvgStepBackComplete(step: String) {
    }

    override fun onRequest(url: String?): InputStream {
        // A null result becomes an empty stream, so the web view gets an empty response rather
        // than null.
        return resourceViewModel.resolveDictPageStream(url, "lanmu/bishun/bishunSingle.html")
                ?: ByteArrayInputStream(byteArrayOf())
    }

    override fun onPageStarted(url: String?) {
    }

    override fun onPageFinished(url: String?) {
        loadDetailData()
    }

    override fun onBSShare() {
    }

    override fun onPopBSAnimatePanel() {
    }

    /**
     * 播放下一个有笔顺的字；没有可播放的字时结束
     */
    fun playNextStroke(resetIndex: Boolean = true, autoStart: Boolean = true) {
        // Example in auto mode with characters [A svg, B no svg, C svg]: reset makes playIndex -1,
        // so A plays at 0. When A finishes, index 1 is B, which has no svg, so the method recurses
        // and plays C at 2. After C, playIndex is 3 and the last playable index is 2, so play
        // stops.
        if (resetIndex) {
            getViewModel().playIndex = -1
        }
        // Outside auto mode, only the first playable character is loaded, and playIndex is
        // unchanged.
        val index = if (!getViewModel().autoPlayState.get()) {
            pinyinAdapter.data.indexOfFirst { !it.noSvgFlag }
        } else {
            ++getViewModel().playIndex
        }
        val lastIndex = pinyinAdapter.data.indexOfLast { !it.noSvgFlag }
        // Also reached when no character has an svg (index -1).
        if (index < 0 || lastIndex < getViewModel().playIndex) {
            strokeInProgress = false
            if (!soundPlaying) {
                detailViewModel.saveState.postValue(Event(true))
            }
        } else {
            val w = pinyinAdapter.data[index]
            if (w.noSvgFlag) {
                // Skips characters without stroke data while keeping the index already advanced.
                playNextStroke(false)
            } else {
                pinyinAdapter.selectedPosition = index
                // The whole list is refreshed so the previous selection is cleared too.
                pinyinAdapter.notifyDataSetChanged()
                strokeInProgress = true
                strokePlayer.loadNewSvg(
                        w.wordKey.orEmpty(),
                        if (getViewModel().autoPlayState.get() && autoStart) 1 else 0,
                        w.svgFileString
                )
            }
        }
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }
}
