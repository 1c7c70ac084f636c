/*
 * Runs the sentence search page, which pairs a search box with a custom keyboard child fragment
 * and swaps the container between a default page and a suggestion page. setupViews shows the
 * default page, hooks this fragment up as the box's text watcher and the keyboard's callback, and
 * adds the keyboard. Keyboard input arrives through insertText and edits the box. Each text change
 * then reaches onTextChanged, which debounces and shows suggestions. Back presses first close the
 * keyboard panel, then clear the query.
 */
package cn.telleto.android.digitize.module.dict.ui

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import cn.telleto.android.digitize.app.BaseApplication
import cn.telleto.android.digitize.module.base.fragment.BaseFragment
import cn.telleto.android.digitize.module.collection.ui.CollectionActivity
import cn.telleto.android.digitize.module.home.ui.MainPadActivity
import cn.telleto.android.digitize.wys_modern_russian.R
import com.welderex.framework.api.WelderexAppAccountApi
import com.welderex.framework.api.WelderexAppKeyboardApi
import com.welderex.framework.api.WelderexAppResApi
import com.welderex.framework.api.WelderexAppStringApi
import com.welderex.framework.api.WelderexAppUiApi
import com.welderex.log.api.WelderexLogApi
import welderex.hub.DailyRecommendViewModel
import welderex.hub.DialogUtils
import welderex.hub.FontManager
import welderex.hub.KeyboardType
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * 例句搜索首页 Fragment
 * 使用键盘搜索例句
 */
class SentenceSearchHomeFragment : BaseFragment(), TextWatcher, WelderexInputFragment.InputCallback, View.OnClickListener {

    companion object Factory {
        /**
         * The key is stored under "extra_search_key", which applyArguments reads back to prefill
         * the search box.
         */
        fun newInstance(searchKey: String) =
            SentenceSearchHomeFragment().apply {
                arguments = bundleOf("extra_search_key" to searchKey)
            }
    }

    override fun getLayoutId(): Int = R.layout.activity_word_search

    var inputFragment: WelderexInputFragment? = null
    var suggestionFragment:SearchSuggestionFragment? = null
    var defaultFragment: SearchSentenceDefaultFragment? = null
    private var searchJob: Job? = null
    private var lastQuery: String = ""
    private val dailyRecommendViewModel: DailyRecommendViewModel by activityViewModels()

    override fun applyArguments() {
        // setText fires onTextChanged, so a prefilled key starts a suggestion search straight
        // away. The cursor is then moved to the end of the key.
        arguments?.getString("extra_search_key")?.let { searchKey ->
            val searchView = requireView().findViewById<EditText>(R.id.search_view)
            searchView.setText(searchKey)
            searchView.setSelection(searchKey.length)
        }
        pageName = "app_41_${getString(R.string.title_fulu_fyjk)}"
    }

    override fun setupViews() {
        // 显示默认搜索结果 Fragment
        showDefaultFragment()

        val searchView = requireView().findViewById<EditText>(R.id.search_view)
        // 设置提示文本
        searchView.hint = WelderexAppStringApi.text2Html(getString(R.string.search_hint_sentence_chn))

        // 设置字体
        FontManager.getInstance()
        searchView.typeface = WelderexAppResApi.getTypefaceByName("font/song.ttf")
        searchView.addTextChangedListener(this)
        // 设置按钮监听
        requireView().findViewById<ImageView>(R.id.iv_input_del).setOnClickListener(this)
        requireView().findViewById<ImageView>(R.id.iv_back_home).setOnClickListener(this)

        // 在平板环境下隐藏不需要的按钮
        if (activity is MainPadActivity) {
            requireView().findViewById<ImageView>(R.id.iv_back_home).visibility = View.GONE
            requireView().findViewById<ImageView>(R.id.iv_user_collection).visibility = View.GONE
        }

        // 初始化键盘 Fragment
        if (inputFragment == null) {
            val input = WelderexInputFragment.newInstance(false, KeyboardType.SENTENCE)
            inputFragment = input
            val searchView = requireView().findViewById<EditText>(R.id.search_view)
            input.inputCallback = this
            input.setTitle(getString(R.string.title_query))
            if (searchView != null) {
                input.editTextView = searchView
            }
        }

        // The !! cannot fail here, because the block above assigns inputFragment when it is null.
        addChildFragment(R.id.keyboard_content, inputFragment!!)
        requireView().findViewById<ImageView>(R.id.iv_user_collection).setOnClickListener(this)
    }

    override fun onClick(view: View?) {
        when(view?.id) {
            R.id.iv_input_del -> {
                // Clearing the box triggers onTextChanged with empty input, which shows the
                // default page again. clearInput resets the keyboard's own text.
                requireView().findViewById<EditText>(R.id.search_view).setText("")
                inputFragment?.clearInput()
            }
            R.id.iv_back_home -> {
                WelderexAppKeyboardApi.hideKeyboard(requireView().findViewById<EditText>(R.id.search_view))
                finishActivity()
            }
            R.id.iv_user_collection -> {
                // Opening the collection page needs a login. Otherwise a dialog is shown whose
                // confirm action dismisses it and starts login.
                if (WelderexAppAccountApi.isLogin()) {
                    startActivity(Intent(context, CollectionActivity::class.java))
                } else {
                    DialogUtils.showCommonDialogWithResIds(context, null, R.string.add_collection_after_sign_on, R.string.sign_on_now, null) { dialog ->
                        dialog?.dismiss()
                        (BaseApplication.getApp()).startLogin(activity)
                    }
                }
            }
        }

    }

    override fun beforeTextChanged(input: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(input: CharSequence?, start: Int, before: Int, count: Int) {
        WelderexLogApi.info(logTag, "onTextChanged() input = $input")
        // The delete icon shows only while the box holds text.
        requireView().findViewById<ImageView>(R.id.iv_input_del).visibility =
            if (input.isNullOrEmpty()) View.GONE else View.VISIBLE

        // Whitespace-only input counts as empty. Resetting lastQuery means typing the same text
        // again later still searches.
        if (input.isNullOrEmpty() || input.isBlank()) {
            showDefaultFragment()
            lastQuery = ""
            return
        }

        val query = input.toString()
        // Skips repeats, for example a setText with the text already shown.
        if (query == lastQuery) return
        lastQuery = query

        // Cancelling the previous job leaves only the newest query able to reach the suggestion
        // page.
        searchJob?.cancel()
        searchJob = launch(Dispatchers.Main) {
            // 500ms 防抖动
            delay(if (before == 0) 0L else 500L)
            // 再检查内容是否已变
            if (query != lastQuery) return@launch
            // 搜索建议
            if(suggestionFragment == null) {
                // The first search creates the suggestion page with the query and input type as
                // arguments. Later searches reuse it through applySearchText.
                suggestionFragment = SearchSuggestionFragment().apply {
                    arguments = Bundle().apply {
                        putString("extra_input_key", query)
                        putString("extra_input_type", "input_search_sentence")
                    }
                }
                // Lets the suggestion page hide the keyboard panel when it reports that it is not
                // visible.
                suggestionFragment?.pageStateListener = searchListener
            } else {
                suggestionFragment?.applySearchText(query)
            }

            suggestionFragment?.also { switchChildFragment(R.id.container, it) }
        }
    }

    override fun afterTextChanged(editable: Editable?) {
    }

    override fun insertText(text: String?) {
        try {
            // Null or empty keyboard text is ignored. Any exception while editing is logged, not
            // thrown.
            if (text.isNullOrEmpty()) return
            val searchView = requireView().findViewById<EditText>(R.id.search_view)
            if (searchView.text.isNullOrEmpty()) {
                requireView().findViewById<EditText>(R.id.search_view).setText(text)
            } else {
                // Inserts at the cursor when the box already has text. If editableText is null,
                // the text is appended instead.
                searchView.editableText?.insert(searchView.selectionStart, text)
                    ?: searchView.append(text)
            }
        } catch (e: Exception) {
            WelderexLogApi.exception(logTag, e)
        }
    }

    override fun onInputDismissed() {}

    /**
     * Hides the keyboard panel only when visible is false. The hide runs in a coroutine launched
     * from this fragment; a true value does nothing.
     */
    private val searchListener = object : WordSearchActivity.VisibilityCallback {
        override fun onVisibilityChanged(visible: Boolean) {
            launch {
                if (!visible) {
                    inputFragment?.hideInputPanel()
                }
            }
        }
    }

    private fun showDefaultFragment() {
        // Created lazily and reused, so switching back keeps the same default page instance.
        if (defaultFragment == null) {
            defaultFragment = SearchSentenceDefaultFragment()
        }
        defaultFragment?.also { switchChildFragment(R.id.container, it) }
    }

    override fun handleBackPress(): Boolean {
        // An open keyboard panel is closed first, and the press is consumed.
        if (inputFragment?.isInputPanelShowing() == true) {
            inputFragment?.hideInputPanel() // 收起键盘
            return true
        }
        val currentText = inputFragment?.getInputText()
        // The query is cleared only when the suggestion page is the current child and the keyboard
        // holds text. Returning false leaves the back press to the caller.
        if (suggestionFragment != null &&
            suggestionFragment == WelderexAppUiApi.getCurrentFragment(this, R.id.container) &&
            !currentText.isNullOrEmpty()
        ) {
            requireView().findViewById<EditText>(R.id.search_view).setText("")
            return true
        }
        return false
    }

}
