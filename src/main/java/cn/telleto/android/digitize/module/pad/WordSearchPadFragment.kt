/*
 * Runs a dictionary search pad that reads typed or input-panel text, shows search history or live
 * suggestions below it, and switches between a single-word mode and a sentence mode. Each edit in
 * the search box passes through a text watcher that collapses spaces and enforces a 360-unit
 * length cap. It then updates the action views and feeds a debouncer that calls searchSuggestion.
 * The shared, activity and local view models carry search text, no-result state and input-panel
 * events into the page. Audio, speech and translation jobs are stopped together through
 * cancelPendingSearches when the input is cleared, re-edited or the page pauses.
 */
package cn.telleto.android.digitize.module.pad

import android.os.Bundle
import android.view.View
import androidx.core.widget.doOnTextChanged
import androidx.fragment.app.activityViewModels
import cn.telleto.android.digitize.databinding.FragmentSearchPadBinding
import cn.telleto.android.digitize.module.base.BaseBindingFragment
import cn.telleto.android.digitize.module.dict.ui.WelderexInputFragment
import cn.telleto.android.digitize.module.dict.ui.SearchEnglishHistoryFragment
import cn.telleto.android.digitize.module.dict.ui.SearchSuggestionFragment
import cn.telleto.android.digitize.module.dict.ui.SearchTranslationFragment
import cn.telleto.android.digitize.module.dict.ui.WordSearchActivity
import cn.telleto.android.digitize.module.home.ui.MainPadActivity
import cn.telleto.android.digitize.pojo.WordExtraInfo
import cn.telleto.android.digitize.wys_modern_russian.R
import com.welderex.asr.api.WelderexAppSpeechApi
import com.welderex.framework.api.WelderexAppKeyboardApi
import com.welderex.log.api.WelderexLogApi
import welderex.hub.DataBindingConfig
import welderex.hub.InputLang
import welderex.hub.SearchPadViewModel
import welderex.hub.DictTextProcessor.TextTools
import welderex.hub.ViewHelper
import welderex.hub.WordSearchCacheViewModel
import welderex.hub.createDebouncer
import welderex.hub.WordTtsPlayer
import welderex.hub.loadTranslation
import java.io.File
import java.util.Locale
import java.util.regex.Pattern
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import org.json.JSONException
import org.json.JSONObject
import welderex.hub.LiveDataValue

/**
 * Acts as its own click listener for the sentence actions and as the input fragment's action
 * listener, so IME search presses come back through onImeSearchAction.
 */
class WordSearchPadFragment : BaseBindingFragment(), WelderexInputFragment.InputActionListener,
    View.OnClickListener {
    /**
     * Shared player that cancelPendingSearches stops whenever pending speech must end.
     */
    private val audioPlayer by lazy { WelderexAppSpeechApi.getSharedAppAudioPlayer() }

    /**
     * Created lazily on first use. getBindingConfig hands it to the layout, and the text watcher
     * posts the single-word input to its inputWord.
     */
    val inputViewModel by lazy { getViewModel(SearchPadViewModel::class.java) }
    override fun getBindingConfig(): DataBindingConfig? {
        return DataBindingConfig(R.layout.fragment_search_pad, inputViewModel)
    }

    // 历史长列表组件
    private val historyFragment by lazy { SearchEnglishHistoryFragment() }

    /**
     * Set in bindViews; stays null if the binding has another type, which is why every use goes
     * through a null-safe call.
     */
    var binding: FragmentSearchPadBinding? = null

    /**
     * Scoped to the activity, so no-result state, purchase checks and audio refresh are shared
     * with the other search pages.
     */
    private val searchViewModel by activityViewModels<WordSearchCacheViewModel>()

    /**
     * 当前搜索的翻译组件
     */
    var translationFragment: SearchTranslationFragment? = null

    /**
     * 当前搜索的联想组件
     */
    private var suggestionFragment: SearchSuggestionFragment? = null

    /**
     * 当前输入的字符长度(汉字按6计)
     */
    private var inputCharLength: Int = 0

    /**
     * 判断是否为中文字符
     */
    fun isHanCharacter(char: Char): Boolean {
        // Tests one Char against the Han script, e.g. '字' gives true and 'a' gives false;
        // isInputCharactersOverLimit uses it to weigh characters.
        return Pattern.compile("\\p{Script=Han}").matcher(char.toString()).matches()
    }

    /**
     * Empty text brings back the history list. Otherwise the single suggestion fragment receives
     * the text, either through its arguments on first creation or through applySearchText on later
     * calls, and is swapped into the same container.
     */
    private fun searchSuggestion(searchText: String?) {
        if (searchText.isNullOrEmpty()) {
            switchChildFragment(R.id.list_content, historyFragment)
        } else {

            // Suggestions are always queried in lower case, using the device's default locale.
            val searchText = searchText.lowercase(Locale.getDefault())

            // The first call passes the text only in the arguments, so applySearchText is skipped
            // until the fragment already exists.
            if (suggestionFragment == null) {
                suggestionFragment = SearchSuggestionFragment().apply {
                    arguments = Bundle().apply {
                        putString(
                            "extra_input_key",
                            searchText
                        )
                        putString(
                            "extra_input_type",
                            "input_search"
                        )
                    }
                    // The page-state callback only logs the suggestion URL it receives.
                    pageStateListener = WordSearchActivity.VisibilityCallback { url ->
                        WelderexLogApi.info(this@WordSearchPadFragment.logTag, "suggestUrl:${url}")
                    }
                }
            } else if (searchText.isNotEmpty()) {
                suggestionFragment?.applySearchText(searchText)
            }

            // By this point the fragment is non-null, because it was either just created or kept
            // from an earlier call.
            switchChildFragment(R.id.list_content, suggestionFragment!!)
        }
    }

    /**
     * 统计输入长度(汉字按6计), 超过360时截断输入并返回true
     */
    private fun isInputCharactersOverLimit(text: String): Boolean {
        // The count is rebuilt from zero on every call, so it always reflects the whole current
        // text. Example: 60 Han characters add up to exactly 360 and pass. A 61st pushes the count
        // to 366, so the box is cut to the first 60 characters, the cursor goes to 60 and the
        // count drops back to 360.
        inputCharLength = 0
        if (text.isNotEmpty()) {
            for (index in text.indices) {
                val char = text[index]
                if (!isHanCharacter(char)) {
                    inputCharLength++
                    WelderexLogApi.debug(
                        logTag,
                        "isInputCharactersOverLimit() char=$char searchInputCharLength=$inputCharLength"
                    )
                    if (inputCharLength > 360) {
                        // Setting the shorter text fires the text watcher again, and that second
                        // pass handles the kept text.
                        binding?.baseActivityMiddleSearch?.setText(text.substring(0, index))
                        binding?.baseActivityMiddleSearch?.setSelection(index)
                        // Undoing the last step leaves the count matching the characters that were
                        // kept.
                        inputCharLength--
                        return true
                    }
                } else if (isHanCharacter(char)) {
                    inputCharLength += 6
                    WelderexLogApi.debug(
                        logTag,
                        "isInputCharactersOverLimit() char=$char statisticalLength=$inputCharLength"
                    )
                    if (inputCharLength > 360) {
                        binding?.baseActivityMiddleSearch?.setText(text.substring(0, index))
                        binding?.baseActivityMiddleSearch?.setSelection(index)
                        inputCharLength -= 6
                        return true
                    }
                }
            }
        }
        WelderexLogApi.error(logTag, "isInputCharactersOverLimit() statisticalLength=$inputCharLength")
        return false
    }

    /**
     * Stops the shared player and the speech job kept in searchJob, then refreshes the audio state
     * in both view models. It also cancels the translation fragment's speech job if that fragment
     * exists.
     */
    private fun cancelPendingSearches() {
        audioPlayer.stop()
        searchJob?.cancel()
        searchViewModel.refreshAudioPlayer()
        translationFragment?.let {
            it.ttsJob?.cancel()
            it.viewModel.refreshAudioPlayer()
        }
    }

    // 子组件引用
    var inputFragment: WelderexInputFragment? = null
    /**
     * External search text is written into the box and routed to suggestions right away. A
     * no-result signal switches the page into sentence controls.
     */
    override fun observeViewModels() {
        getSharedViewModel().searchTextEvent.observe(this) {
            binding?.baseActivityMiddleSearch?.setText(it.content)
            searchSuggestion(it.content)
        }

        searchViewModel.noResultLive.observe(this) { noResult ->
            if (noResult == true) {
                binding?.contentTranslationActions?.let { view -> ViewHelper.setVisible(view, true) }
                inputViewModel.inputWord.postValue("")
                binding?.ivInputSentenceDel?.let { view -> ViewHelper.setVisible(view, true) }
                binding?.tvSentenceCountIndicator?.let { view -> ViewHelper.setVisible(view, true) }
                if (!searchViewModel.hasCyrillicOrHan(currentInput)) {
                    binding?.btnShowTranslation?.setText(R.string.action_translation_single_word)
                }
                binding?.btnShowTranslation?.let { view -> ViewHelper.setVisible(view, translationFragment?.isVisible != true) }
                binding?.ivTranslationAi?.let { view -> ViewHelper.setVisible(view, true) }

                // 更新输入字符长度显示
                binding?.tvSentenceCountIndicator?.text =
                    "${inputCharLength}${File.separator}360"
            }
        }
    }

    override fun bindViews() {
        binding = viewDataBinding as? FragmentSearchPadBinding

        binding?.ivEditDel?.setOnClickListener {
            binding?.baseActivityMiddleSearch?.setText("")
        }

        binding?.ivInputSentenceDel?.setOnClickListener(this)
        binding?.btnShowTranslation?.setOnClickListener(this)
        binding?.ivSentenceTts?.setOnClickListener(this)
        // the speaker's picture and its playing frames, as the phone's search screen sets them
        binding?.ivSentenceTts?.setDrawableArr(
            intArrayOf(R.drawable.ic_translation_tts_audio_03, R.drawable.ic_translation_tts_audio_02, R.drawable.ic_translation_tts_audio_01)
        )
        binding?.ivInputSentenceEdit?.setOnClickListener(this)

        // Suggestion lookups run through the debouncer tied to this fragment, so bursts of typing
        // end in a single searchSuggestion call.
        val doOnTextChanged: (String?) -> Unit = createDebouncer(scope = this) {
            searchSuggestion(it)
        }
        binding?.baseActivityMiddleSearch?.doOnTextChanged { text, _, _, _ ->
            WelderexLogApi.info(logTag, "doOnTextChanged() text = $text")

            // Whitespace-only text counts as cleared. It resets currentInput, restores the
            // keyboard, hides the sentence actions and cancels pending audio.
            if (text?.trim().isNullOrEmpty()) {
                currentInput = ""
                binding?.baseActivityMiddleSearch?.isEnabled = true
                binding?.keyboardContent?.let { view -> ViewHelper.setVisible(view, true) }
                inputViewModel.inputWord.postValue("")
                binding?.contentTranslationActions?.let { view -> ViewHelper.setVisible(view, false) }
                binding?.ivSentenceTts?.let { view -> ViewHelper.setVisible(view, false) }

                cancelPendingSearches()
            } else {
                val initialSearchText = TextTools.collapseSpaces(text?.toString()) ?: ""
                // Over-limit text returns before the debouncer runs; the truncating setText
                // triggers a fresh callback.
                if (isInputCharactersOverLimit(initialSearchText)) {
                    return@doOnTextChanged
                }

                // Views are only refreshed when the processed text differs from currentInput.
                if (initialSearchText != currentInput) {
                    currentInput = initialSearchText
                    // Text containing Cyrillic or Han counts as a sentence and shows the sentence
                    // controls. Other text is treated as a single word and posted to inputWord,
                    // e.g. "hello" posts "hello", while a Russian phrase posts "".
                    val showExtra = searchViewModel.hasCyrillicOrHan(currentInput)
                    binding?.contentTranslationActions?.let { view -> ViewHelper.setVisible(view, showExtra) }
                    inputViewModel.inputWord.postValue(
                        if (currentInput.isNotEmpty() && !showExtra) {
                            initialSearchText
                        } else {
                            ""
                        }
                    )
                    binding?.ivInputSentenceDel?.let { view -> ViewHelper.setVisible(view, showExtra) }
                    binding?.tvSentenceCountIndicator?.let { view -> ViewHelper.setVisible(view, showExtra) }
                    binding?.btnShowTranslation?.let { view -> ViewHelper.setVisible(view, showExtra) }
                    // The label is reset to lexical analysis on every change; the no-result
                    // observer may change it to single-word translation afterwards.
                    binding?.btnShowTranslation?.setText(R.string.action_translation_lexical_analysis)
                    binding?.ivTranslationAi?.let { view -> ViewHelper.setVisible(view, showExtra) }

                    // 更新输入字符长度显示
                    binding?.tvSentenceCountIndicator?.text =
                        "${inputCharLength}${File.separator}360"
                }
            }
            // Runs for cleared input as well, so an empty box returns to the history list once the
            // debounce ends.
            doOnTextChanged.invoke(text.toString())
        }

        // 初始切换到历史记录组件
        switchChildFragment(R.id.list_content, historyFragment)

        // 初始化输入法组件
        if (inputFragment == null) {
            // The input fragment is built only once and then reused. Its editView is the search
            // box, and it reports IME actions back to this fragment.
            inputFragment =
                WelderexInputFragment.newInstance(false, InputLang.DEFAULT).apply {
                    searchActionListener = this@WordSearchPadFragment
                    setTitle(this@WordSearchPadFragment.getString(R.string.title_query))
                    binding?.baseActivityMiddleSearch?.let { editView = it }
                }
        }
        inputFragment?.let {
            addChildFragment(R.id.keyboard_content, it)
        }

        // 设置历史记录组件的回调
        historyFragment.listener = object : WordSearchActivity.VisibilityCallback {
            override fun onVisibilityChanged(visible: Boolean) {
                inputFragment?.hideInput()
            }

            override fun startEnglishHistoryRecord() = getMainViewModel().showLookupHistory.postValue(LiveDataValue(true))
        }
    }

    /**
     * Last processed search text, "" when cleared. The speech button and the no-result observer
     * read it.
     */
    var currentInput: String = ""
    /**
     * Holds only the speech job started by the speech button.
     */
    private var searchJob: Job? = null

    override fun onClick(v: View?) {
        when (v?.id) {

            R.id.iv_back_home -> {
                finishActivity()
            }

            // Brings the sentence back to editing: it re-enables the box, shows the keyboard and
            // translation actions, hides the edit and speech buttons, shows suggestions again and
            // stops any audio.
            R.id.iv_input_sentence_edit -> {
                // 重新编辑
                WelderexLogApi.error(logTag, "resumeEditMode()")
                binding?.baseActivityMiddleSearch?.isEnabled = true
                WelderexAppKeyboardApi.showKeyboard(binding?.baseActivityMiddleSearch)
                binding?.btnShowTranslation?.let { view -> ViewHelper.setVisible(view, true) }
                binding?.ivTranslationAi?.let { view -> ViewHelper.setVisible(view, true) }
                binding?.ivInputSentenceEdit?.let { view -> ViewHelper.setVisible(view, false) }
                binding?.ivSentenceTts?.let { view -> ViewHelper.setVisible(view, false) }
                binding?.keyboardContent?.let { view -> ViewHelper.setVisible(view, true) }
                searchSuggestion(currentInput)
                cancelPendingSearches()
            }

            R.id.iv_input_del, R.id.iv_input_sentence_del -> {
                // 清除输入
                binding?.baseActivityMiddleSearch?.setText("")
                // Clears the input fragment's own state as well as the text box.
                inputFragment?.clearAll()
            }

            R.id.btn_show_translation -> {
                // 校验购买后显示翻译
                if (searchViewModel.checkPurchase(this, 142, "wys_ehhe_8012", null)) {
                    launch {
                        loadTranslation(this@WordSearchPadFragment)
                    }
                }
            }

            R.id.iv_sentence_tts -> {
                // 朗读当前输入
                val subjectContent = currentInput
                // Nothing is spoken for empty input. The job is kept so cancelPendingSearches can
                // stop it.
                if (subjectContent.isNotEmpty()) {
                    searchJob = launch {
                        WordTtsPlayer.play(this@WordSearchPadFragment, subjectContent)
                    }
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered in onCreate with the fragment as owner. A visible panel is cleared, and a
        // hidden state collapses the input.
        getSharedViewModel().inputPanelVisible.observe(this) {
            if (it) {
                inputFragment?.clearAll()
            } else {
                inputFragment?.hideInput()
            }
        }

        getSharedViewModel().inputResultEvent.observe(this) {
            // Only a non-null result from getContentIfNotHandled is acted on; second is the
            // payload and third is its type.
            val inputEvent = it.getContentIfNotHandled()
            inputEvent?.let { inputEvent ->
                var inputData = inputEvent.second
                if (inputData.isNotEmpty()) {
                    val dataType = inputEvent.third

                    // Types 3 and 4 replace the payload with JSON built from the current box text.
                    // Example: type 4 with "мир" gives {"word":"мир","belong":".example"}. Other
                    // types keep the payload, and a JSONException leaves it unchanged.
                    if (dataType >= 3) {
                        val query = binding?.baseActivityMiddleSearch?.text.toString()

                        if (dataType == 3 || dataType == 4) {
                            try {
                                val jsonObject = JSONObject().apply {
                                    put("word", query)
                                    if (dataType == 4) {
                                        put("belong", ".example")
                                    }
                                }
                                inputData = jsonObject.toString()
                            } catch (e: JSONException) {
                                WelderexLogApi.exception(logTag, e)
                            }
                        }
                    }

                    // 强制收起键盘
                    inputFragment?.hideInput()

                    (activity as? MainPadActivity)?.postWordExtras(WordExtraInfo(inputData))
                }
            }
        }
    }

    /**
     * Leaving the page hides the input and stops audio, speech and translation speech jobs.
     */
    override fun onPause() {
        super.onPause()
        // 隐藏输入控件
        inputFragment?.hideInput()
        cancelPendingSearches()
    }

    override fun onResume() {
        super.onResume()
        // The history list re-subscribes to activity events on every resume.
        historyFragment.observeActivityEvents()
    }

    /**
     * When suggestions are showing, the IME search key opens the first suggestion; in every case
     * the input panel is hidden.
     */
    override fun onImeSearchAction() {
        if (suggestionFragment?.isVisible == true) {
            suggestionFragment?.suggestJsInterface?.directSearchFirst()
        }
        inputFragment?.hideInput()
    }

    /**
     * Left empty because the search box's text watcher already handles text changes.
     */
    override fun onInputTextChanged(text: String?) {
    }

    companion object {
        const val defaultIndex = 0
    }

    /** The activity's search view model (the translation and speech jobs of this page read it). */
    @JvmName("searchViewModelOf")
    fun getSearchViewModel(): WordSearchCacheViewModel = searchViewModel
}
