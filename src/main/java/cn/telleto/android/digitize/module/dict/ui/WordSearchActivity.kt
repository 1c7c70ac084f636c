/*
 * A dictionary search screen whose search field drives which page is shown in a shared container:
 * an English tab page when the field is blank, a suggestion page while typing, and a translation
 * page once a translation loads. Every edit goes through onTextChanged. It normalizes the text and
 * counts it against a weighted length budget, then toggles the sentence and translation controls
 * and schedules a debounced suggestion lookup. An input-panel fragment under the field offers
 * keyboard, handwriting and voice input through floatingSearchListener. The shared state is
 * searchText, inputCharCount, the two jobs and fragments that are created once and reused.
 * cancelPendingRequests stops audio and requests whenever the field is cleared, editing resumes or
 * the screen pauses.
 */
package cn.telleto.android.digitize.module.dict.ui

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.View
import android.view.WindowManager
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelProvider

import cn.telleto.android.digitize.module.base.BaseActivity
import cn.telleto.android.digitize.wys_modern_russian.R

import com.welderex.asr.api.WelderexAppSpeechApi
import com.welderex.framework.api.WelderexAppKeyboardApi
import com.welderex.framework.api.WelderexAppUiApi
import com.welderex.framework.constant.AppInputType
import com.welderex.framework.repo.network.pojo.AppTranslationInfo
import com.welderex.framework.ui.fragment.AppFloatingSearchFragment
import com.welderex.framework.ui.fragment.AppInputPanelFragment
import com.welderex.log.api.WelderexLogApi
import com.welderex.widget.AppAudioPlayView
import com.mobile.auth.R as AuthR

import welderex.hub.AppAudioPlayer
import welderex.hub.DictTextProcessor
import welderex.hub.HandWritingCallback
import welderex.hub.HidePanelRunnable
import welderex.hub.HubConstants
import welderex.hub.InputPanelBinding
import welderex.hub.LexicalAnalyzeLoader
import welderex.hub.LogHelper
import welderex.hub.SearchIntentHandler
import welderex.hub.SentenceTtsLoader
import welderex.hub.ShowPanelRunnable
import welderex.hub.ViewModelFactory
import welderex.hub.VoiceInputCallback
import welderex.hub.WordSearchCacheViewModel
import welderex.hub.WordSearchRefreshAction
import welderex.hub.isViewVisible
import welderex.hub.setVisible

import java.io.File
import java.util.regex.Pattern

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

/**
 * Registers itself as the search field's TextWatcher and as the click handler for the delete,
 * back, translation, speech and edit views.
 */
class WordSearchActivity(
) : BaseActivity(), TextWatcher, View.OnClickListener {
    companion object {
        /**
         * A weighted budget: each Han character counts 6 and any other character counts 1, so 60
         * Han characters reach exactly 360 and a 61st is cut off.
         */
        private const val SENTENCE_INPUT_MAX_LENGTH = 360 // 一句长度
    }

    /**
     * A single-method fun interface, so a lambda supplies onVisibilityChanged;
     * startEnglishHistoryRecord has an empty default body and needs no override.
     */
    fun interface VisibilityCallback {
        fun onVisibilityChanged(visible: Boolean)

        /** Opens the full lookup history (hosts that list it override this). */
        fun startEnglishHistoryRecord() {}
    }

    /**
     * Created lazily through ViewModelFactory; it supplies noResultLive, hasCyrillicOrHan,
     * checkPurchase and cancelRequests.
     */
    val viewModel: WordSearchCacheViewModel by lazy {
        ViewModelProvider(this, ViewModelFactory()).get(WordSearchCacheViewModel::class.java)
    }
    /**
     * A shared player obtained lazily; cancelPendingRequests stops it.
     */
    val audioPlayer: AppAudioPlayer by lazy { WelderexAppSpeechApi.getSharedAppAudioPlayer() }

    /**
     * 40dp converted to pixels; the container gets this bottom padding while the input panel is
     * shown, and 0 while a translation is shown.
     */
    val bottomPadding by lazy { WelderexAppUiApi.dip2px(40f) }

    /**
     * The three content fragments are created on first use and reused afterwards, each time
     * swapped into the same container.
     */
    var englishTabFragment: SearchEnglishTabFragment? = null
    var suggestionFragment: SearchSuggestionFragment? = null
    var translationFragment: SearchTranslationFragment? = null

    var inputPanelFragment: AppInputPanelFragment? = null
    var handWritingFragment: HandWritingFragment? = null
    var voiceInputFragment: VoiceInputFragment? = null
    /**
     * An intent code from 0 to 4 that getInputType maps to an input mode; any nonzero value also
     * starts the window with the soft keyboard hidden.
     */
    var searchType = 0
    /**
     * The pending debounced suggestion lookup; it is cancelled before a new one starts and by
     * showEnglishTab.
     */
    var searchJob: Job? = null
    var sentenceTtsJob: Job? = null
    /**
     * The last normalized input; a change that normalizes to the same text does nothing further.
     */
    var searchText = ""
    var defaultTab = 0
    /**
     * The weighted length of the current input; it is reset to 0 before each recount and shown as
     * "count/360".
     */
    var inputCharCount = 0

    /**
     * Shows the English tab first, wires the listeners and builds the input panel only on the
     * first call; the same panel instance is then added to keyboard_content.
     */
    override fun initViews() {
        showEnglishTab()
        findViewById<EditText>(R.id.search_view).hint = getString(R.string.home_search_hint)
        findViewById<EditText>(R.id.search_view).addTextChangedListener(this)
        findViewById<ImageView>(R.id.iv_input_del).setOnClickListener(this)
        findViewById<ImageView>(R.id.iv_input_sentence_del).setOnClickListener(this)
        findViewById<ImageView>(R.id.iv_back_home).setOnClickListener(this)
        findViewById<TextView>(R.id.btn_show_translation).setOnClickListener(this)
        findViewById<AppAudioPlayView>(R.id.iv_sentence_tts).setOnClickListener(this)
        findViewById<ImageView>(R.id.iv_input_sentence_edit).setOnClickListener(this)

        findViewById<AppAudioPlayView>(R.id.iv_sentence_tts).setDrawableArr(
            intArrayOf(
                R.drawable.ic_translation_tts_audio_03,
                R.drawable.ic_translation_tts_audio_02,
                R.drawable.ic_translation_tts_audio_01
            )
        )

        //输入面板 Fragment
        if (inputPanelFragment == null) {
            val fragment = AppInputPanelFragment(HubConstants.inputTypes)
            inputPanelFragment = fragment
            val searchView = findViewById<EditText>(R.id.search_view)
            val searchListener = floatingSearchListener
            WelderexLogApi.nLog(
                "${fragment.fragmentTag}->attachSearchView() old searchView=${fragment.searchView?.id}" +
                    " editText=${searchView?.id} autoShowKeyboard=${fragment.autoShowKeyboard}" +
                    " defaultInputType=${fragment.defaultInputType} isVisible=${fragment.isVisible}" +
                    " isAdded=${fragment.isAdded} isActive=${fragment.isActive}"
            )
            // The search IME action plus disabled horizontal scrolling lets long input wrap over
            // up to nine lines.
            searchView?.imeOptions = EditorInfo.IME_ACTION_SEARCH
            searchView?.setHorizontallyScrolling(false)
            searchView?.maxLines = 9
            fragment.searchView = searchView
            // Keeps the field's own input type so the panel can restore it after switching modes.
            fragment.originInputType = searchView?.inputType
            fragment.onFloatingSearchListener = searchListener
            // The keyboard opens automatically only when the field is empty, and the starting mode
            // follows searchType.
            fragment.autoShowKeyboard = searchListener.isSearchEmpty()
            fragment.defaultInputType = searchListener.getInputType()
            // applySearchView runs here only when the panel is already visible.
            if (fragment.isVisible) {
                fragment.applySearchView()
            }
        }
        addFragment(R.id.keyboard_content, inputPanelFragment!!)
    }

    /**
     * A property initializer runs during construction, so this listener already exists when
     * initViews reads it. Handwriting and voice fragments are built once, each with a callback
     * holding this activity.
     */
    val floatingSearchListener = object : AppFloatingSearchFragment.OnFloatingSearchListener {
        override fun getHandWritingFragment(): HandWritingFragment? {
            if (handWritingFragment == null) {
                handWritingFragment =
                    HandWritingFragment().apply {
                        arguments = Bundle()
                        inputCallback = HandWritingCallback(this@WordSearchActivity)
                    }
            }
            return handWritingFragment
        }

        override fun getVoiceInputFragment(): VoiceInputFragment? {
            if (voiceInputFragment == null) {
                voiceInputFragment =
                    VoiceInputFragment().apply {
                        arguments = Bundle()
                        inputCallback = VoiceInputCallback(this@WordSearchActivity)
                    }
            }
            return voiceInputFragment
        }

        override fun onClose() {
            // do nothing
        }

        // For example, searchType 3 yields TYPE_OCR, and a value such as 7 yields null.
        override fun getInputType(): AppInputType? = when (searchType) {
            0 -> AppInputType.TYPE_KEYBOARD
            1 -> AppInputType.TYPE_ASR
            2 -> AppInputType.TYPE_HWR
            3 -> AppInputType.TYPE_OCR
            4 -> AppInputType.TYPE_FUZZY_QUERY
            else -> null
        }

        override fun isSearchEmpty(): Boolean {
            return findViewById<EditText>(R.id.search_view).text.isNullOrEmpty()
        }
    }

    /**
     * Processes the launching intent in a coroutine, then reacts to a no-result signal by
     * switching the header to sentence controls.
     */
    override fun initData() {
        val startIntent = intent
        launch {
            SearchIntentHandler(startIntent, this@WordSearchActivity).handle()
        }
        viewModel.noResultLive.observe(this) { noResult ->
            if (noResult == true) {
                findViewById<ConstraintLayout>(R.id.content_translation_actions).setVisible(true)
                findViewById<ImageView>(R.id.iv_input_del).setVisible(false)
                findViewById<ImageView>(R.id.iv_input_sentence_del).setVisible(true)
                findViewById<TextView>(R.id.tv_sentence_count_indicator).setVisible(true)

                // Text with no Cyrillic or Han characters relabels the button as a single-word
                // translation.
                if (!viewModel.hasCyrillicOrHan(searchText)) {
                    findViewById<TextView>(R.id.btn_show_translation).setText(R.string.action_translation_single_word)
                }

                // The translation button stays hidden while the translation page is visible.
                findViewById<TextView>(R.id.btn_show_translation).setVisible(translationFragment?.isVisible() != true)
                findViewById<ImageView>(R.id.iv_translation_ai).setVisible(true)

                // File.separator is "/" on Android, so this reads like "42/360".
                findViewById<TextView>(R.id.tv_sentence_count_indicator).text =
                    "${inputCharCount}${File.separator}${SENTENCE_INPUT_MAX_LENGTH}"
            }
        }
        pageId = "app_43"
    }

    /**
     * Besides the layout, this reads searchType and defaultTab from the intent; the input-type
     * mapping and the English tab's page argument depend on them.
     */
    override fun getLayoutId(): Int {
        displayMode = 1
        searchType = intent.getIntExtra("extra_search_type", 0)
        defaultTab = intent.getIntExtra("extra_default_tab", 0)
        if (searchType != 0) {
            // 非键盘输入时默认隐藏软键盘
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN)
        }
        return R.layout.activity_word_search
    }

    /**
     * An existing suggestion page just receives the new text. Otherwise one is created with the
     * text and an "input_search" type, and it reports visibility to visibilityListener.
     */
    fun showSearchSuggestion(inputKey: String) {
        LogHelper.log("showSearchSuggestionView() input=", inputKey, WelderexLogApi, logTag)
        suggestionFragment?.also {
            it.applySearchText(inputKey)
        } ?: SearchSuggestionFragment().also {
            it.arguments = Bundle().apply {
                putString("extra_input_key", inputKey)
                putString("extra_input_type", "input_search")
            }
            this.suggestionFragment = it
            it.pageStateListener = visibilityListener
        }
        showFragment(AuthR.id.container, suggestionFragment, false)
    }

    /**
     * 显示译文详情页，并且刷新为新的搜索文本
     */
    fun showTranslationView2(info: AppTranslationInfo) {
        WelderexLogApi.error(logTag, "showTranslationView()")
        findViewById<EditText>(R.id.search_view).isEnabled = false
        findViewById<TextView>(R.id.btn_show_translation).setVisible(false)
        findViewById<ImageView>(R.id.iv_translation_ai).setVisible(false)
        findViewById<ImageView>(R.id.iv_input_sentence_edit).setVisible(true)
        findViewById<TextView>(R.id.tv_sentence_count_indicator).setVisible(true)
        findViewById<AppAudioPlayView>(R.id.iv_sentence_tts).setVisible(true)

        findViewById<FrameLayout>(R.id.keyboard_content).setVisible(false)
        findViewById<FrameLayout>(AuthR.id.container).setPadding(0, 0, 0, 0)

        //翻译结果 Fragment
        translationFragment?.showTranslation(searchText, info)
            ?: SearchTranslationFragment.newInstance(searchText, info).also {
                this@WordSearchActivity.translationFragment = it
                it.onLoaded = WordSearchRefreshAction(this@WordSearchActivity)
            }
        showFragment(AuthR.id.container, translationFragment, false)
    }

    /**
     * 隐藏输入面板
     */
    fun hideInputPanel2() {
        // Hiding is posted to the panel layout only while the panel is visible; a panel that is
        // not visible is left alone.
        inputPanelFragment?.let { fragment ->
            WelderexLogApi.dLog(
                "${fragment.fragmentTag}->hideInputPanel() isVisible=${fragment.isVisible}" +
                    " isAdded=${fragment.isAdded} isActive=${fragment.isActive}"
            )
            if (fragment.isVisible) {
                val binding = fragment.binding!! as InputPanelBinding
                binding.inputPanelLayout.post(HidePanelRunnable(fragment, 1))
            }
        }
    }

    /**
     * When the suggestion page reports that it became hidden, the input panel is hidden from a
     * coroutine.
     */
    val visibilityListener = VisibilityCallback { visible ->
        launch {
            if (!visible) {
                hideInputPanel2()
            }
        }
    }

    /**
     * Compiles the Han-script pattern on every call and tests a single UTF-16 unit, so a
     * supplementary-plane Han character becomes two surrogates that each count as 1.
     */
    fun Char.isHanCharacter(): Boolean {
        val pattern = Pattern.compile("\\p{Script=Han}")
        return pattern.matcher(this.toString()).matches()
    }

    /**
     * Adds to inputCharCount, which the caller resets, and stops at the first character that
     * pushes the total past 360. Example: 59 Han characters (354) plus "abcdef" reach 360; a
     * following "g" makes 361, so the text is cut to the characters before it with the cursor at
     * the end, and the method returns true. That setText fires onTextChanged again, and the
     * shorter text is recounted from 0.
     */
    private fun isInputCharactersOverLimit(input: String): Boolean {
        val outputPutStatisticalTextLength = 6 //每个汉字算为6个字符
        for (i in input.indices) {
            val char = input[i]
            if (char.isHanCharacter()) {
                inputCharCount += outputPutStatisticalTextLength
                WelderexLogApi.debug(logTag, "isInputCharactersOverLimit() char=$char statisticalLength=$inputCharCount")
            } else {
                inputCharCount += 1
                WelderexLogApi.debug(logTag, "isInputCharactersOverLimit() char=$char searchInputCharLength=$inputCharCount")
            }
            if (inputCharCount <= SENTENCE_INPUT_MAX_LENGTH) {
                continue
            } else {
                findViewById<EditText>(R.id.search_view).setText(input.substring(0, i))
                findViewById<EditText>(R.id.search_view).setSelection(i)
                return true
            }
        }
        WelderexLogApi.error(logTag, "isInputCharactersOverLimit() statisticalLength=$inputCharCount")
        return false
    }

    override fun afterTextChanged(s: Editable?) {
        // do nothing
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        // do nothing
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        WelderexLogApi.error(logTag, "onTextChanged() input=$s")
        // Whitespace-only input counts as empty: it returns to the English tab, re-enables
        // editing, restores the panel and padding, and cancels audio and requests.
        if (s?.trim().isNullOrEmpty()) {
            showEnglishTab()
            searchText = ""
            findViewById<EditText>(R.id.search_view).isEnabled = true
            findViewById<FrameLayout>(R.id.keyboard_content).setVisible(true)
            findViewById<ImageView>(R.id.iv_input_del).setVisible(false)
            findViewById<ConstraintLayout>(R.id.content_translation_actions).setVisible(false)
            findViewById<AppAudioPlayView>(R.id.iv_sentence_tts).setVisible(false)
            findViewById<FrameLayout>(AuthR.id.container).setPadding(0, 0, 0, bottomPadding)
            cancelPendingRequests()
        } else {
            // A null result from normalization becomes the empty string.
            val input = DictTextProcessor.simpleName(s?.toString()) ?: ""
            inputCharCount = 0
            // After truncation, the nested onTextChanged from setText has already handled the
            // shorter text, so this call stops here.
            if (isInputCharactersOverLimit(input)) return
            if (input != searchText) {
                searchText = input
                val hasCyrillicOrHan = viewModel.hasCyrillicOrHan(searchText)
                // Input containing Cyrillic or Han switches to sentence mode: a sentence delete
                // button, the counter and translation actions. Other input keeps only the plain
                // delete button.
                findViewById<ConstraintLayout>(R.id.content_translation_actions).setVisible(hasCyrillicOrHan)
                findViewById<ImageView>(R.id.iv_input_del).setVisible(searchText.isNotEmpty() && !hasCyrillicOrHan)
                findViewById<ImageView>(R.id.iv_input_sentence_del).setVisible(hasCyrillicOrHan)
                findViewById<TextView>(R.id.tv_sentence_count_indicator).setVisible(hasCyrillicOrHan)
                findViewById<TextView>(R.id.btn_show_translation).setVisible(hasCyrillicOrHan)
                findViewById<TextView>(R.id.btn_show_translation).setText(R.string.action_translation_lexical_analysis)
                findViewById<ImageView>(R.id.iv_translation_ai).setVisible(hasCyrillicOrHan)

                findViewById<TextView>(R.id.tv_sentence_count_indicator).text =
                    "${inputCharCount}${File.separator}${SENTENCE_INPUT_MAX_LENGTH}"
                //进行单词搜索
                searchJob?.cancel()
                // before is 0 when characters were only added. Deletions wait 300 ms, and any
                // later edit cancels the waiting job, so rapid backspacing searches only the final
                // text.
                searchJob = launch(Dispatchers.Main) {
                    //如果不是删除操作，则不延迟
                    delay(if (before == 0) 0L else 300L)
                    showSearchSuggestion(input)
                }
            }
        }
        //hide floating panel
        englishTabFragment?.hideDropPanel()
    }

    /**
     * Reverses showTranslationView2: it unlocks the field with the keyboard, restores the panel
     * and padding, shows suggestions for the current text, and stops audio and requests.
     */
    private fun resumeEditMode() {
        WelderexLogApi.error(logTag, "resumeEditMode()")
        findViewById<EditText>(R.id.search_view).isEnabled = true
        WelderexAppKeyboardApi.showKeyboard(findViewById<EditText>(R.id.search_view))

        findViewById<TextView>(R.id.btn_show_translation).setVisible(true)
        findViewById<ImageView>(R.id.iv_translation_ai).setVisible(true)
        findViewById<ImageView>(R.id.iv_input_sentence_edit).setVisible(false)
        findViewById<AppAudioPlayView>(R.id.iv_sentence_tts).setVisible(false)

        findViewById<FrameLayout>(R.id.keyboard_content).setVisible(true)
        findViewById<FrameLayout>(AuthR.id.container).setPadding(0, 0, 0, bottomPadding)

        showSearchSuggestion(searchText)
        cancelPendingRequests()
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            // Clearing the text triggers the empty-input path of onTextChanged. If the panel is
            // visible, showing it again is then posted to its layout.
            R.id.iv_input_del, R.id.iv_input_sentence_del -> {
                findViewById<EditText>(R.id.search_view).setText("")
                inputPanelFragment?.let { fragment ->
                    val asrSelected = (fragment.binding!! as InputPanelBinding).btnAsr.isSelected
                    val hwrSelected = (fragment.binding!! as InputPanelBinding).btnHwr.isSelected
                    WelderexLogApi.dLog(
                        "${fragment.fragmentTag}->showInputPanel() isVisible=${fragment.isVisible}" +
                            " isAdded=${fragment.isAdded} isActive=${fragment.isActive}" +
                            " asr=$asrSelected hwr=$hwrSelected"
                    )
                    if (fragment.isVisible) {
                        val binding = fragment.binding!! as InputPanelBinding
                        binding.inputPanelLayout.post(ShowPanelRunnable(fragment, 1))
                    }
                }
            }

            R.id.iv_back_home -> {
                finishPage()
            }

            R.id.btn_show_translation -> {
                // Lexical analysis loads only when the purchase check passes.
                if (viewModel.checkPurchase(this, 142, "wys_ehhe_8012", null)) {
                    launch { LexicalAnalyzeLoader(this@WordSearchActivity).load() }
                }
            }

            R.id.iv_input_sentence_edit -> {
                resumeEditMode()
            }

            R.id.iv_sentence_tts -> {
                // The text is captured at tap time, so later edits do not change what is spoken;
                // nothing plays when it is empty.
                val text = searchText
                if (text.isNotEmpty()) {
                    sentenceTtsJob = launch {
                        SentenceTtsLoader(this@WordSearchActivity, text).load()
                    }
                }
            }
        }
    }

    /**
     * Cancelling searchJob first keeps a delayed suggestion lookup from replacing the tab once it
     * is shown.
     */
    fun showEnglishTab() {
        searchJob?.cancel()
        if (englishTabFragment == null) {
            val fragment = SearchEnglishTabFragment()
            fragment.arguments = bundleOf("EXTRA_PAGE" to defaultTab)
            englishTabFragment = fragment
        }
        showFragment(AuthR.id.container, englishTabFragment, false)
    }

    /**
     * Stops shared audio and the sentence speech job, then cancels the view model's requests and,
     * when a translation page exists, its speech job and its view model's requests.
     */
    fun cancelPendingRequests() {
        audioPlayer.stop()
        sentenceTtsJob?.cancel()
        viewModel.cancelRequests()

        translationFragment?.run {
            ttsJob?.cancel()
            viewModel.cancelRequests()
        }
    }

    /**
     * Leaving the screen hides the panel and stops all playback and requests.
     */
    override fun onPause() {
        super.onPause()
        hideInputPanel2()
        cancelPendingRequests()
    }

    /**
     * Detaches the field from the panel fragment and removes the watcher before the base teardown.
     */
    override fun onDestroy() {
        inputPanelFragment?.searchView = null
        findViewById<EditText>(R.id.search_view).removeTextChangedListener(this)
        super.onDestroy()
    }

    /**
     * Back first closes a visible input panel. Otherwise, while the suggestion page is current and
     * the field has text, it clears the field. Only when neither applies does the default back
     * handling run.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        var keyDown = false
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            val inputPanelVisible = inputPanelFragment?.let {
                (it.binding!! as InputPanelBinding).contentInputPanel.isViewVisible()
            } == true
            if (inputPanelVisible) {
                hideInputPanel2()

                keyDown = true
            } else {
                val suggestion = suggestionFragment
                if (suggestion != null && suggestion == WelderexAppUiApi.getCurrentFragment(this,
                        AuthR.id.container) && inputPanelFragment?.searchView?.text
                        ?.isNotEmpty() == true) {
                    findViewById<EditText>(R.id.search_view).setText("")

                    keyDown = true
                }
            }
        }
        return if (keyDown) true else super.onKeyDown(keyCode, event)
    }

    /**
     * A reused activity processes the new intent the same way as the launching one.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        launch {
            SearchIntentHandler(intent, this@WordSearchActivity).handle()
        }
    }
}
