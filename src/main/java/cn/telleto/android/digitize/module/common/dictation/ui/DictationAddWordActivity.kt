/*
 * Lets the user pick words to add to a dictation lesson. The lesson and parent lesson ids come
 * from the intent and are handed to the AudioPlayerController view model. The lesson's dictation
 * words load on an IO coroutine, and the search box's text drives loadMemorizeWords. Toggling a
 * word either removes its record through DictationWordRecordRemover or writes a row to
 * table_add_dictation_word_record, and keeps the adapter's selectedUwids in step. The tips text is
 * only updated once initViews has cached the binding; until then the observer skips it.
 */
package cn.telleto.android.digitize.module.common.dictation.ui

import android.content.Intent
import android.text.Editable
import android.text.TextWatcher
import android.view.inputmethod.EditorInfo

import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.RecyclerView

import cn.telleto.android.digitize.app.BaseApplication
import cn.telleto.android.digitize.databinding.ActivityDictationAddWordBinding
import cn.telleto.android.digitize.module.base.BaseBindingActivity
import cn.telleto.android.digitize.module.common.dictation.adapter.DictationAddWordAdapter
import cn.telleto.android.digitize.widgets.AudioImageView
import cn.telleto.android.digitize.wys_modern_russian.R

import com.welderex.framework.api.WelderexAppAccountApi
import com.welderex.framework.api.WelderexAppEnvApi
import com.welderex.framework.api.WelderexAppKeyboardApi
import com.welderex.framework.api.WelderexAppStringApi
import com.welderex.log.api.WelderexLogApi

import welderex.hub.AudioPlayerController
import welderex.hub.BindConfig
import welderex.hub.DictationWordRecordDao
import welderex.hub.DictationWordRecordRemover
import welderex.hub.LogHelper
import welderex.hub.WordAudioViewModel
import welderex.hub.WordAudioPlayTask
import welderex.hub.findWordAny
import welderex.hub.setVisible
import welderex.hub.click

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import org.sqlite.database.sqlite.SQLiteDatabase

class DictationAddWordActivity : BaseBindingActivity() {

    /**
     * Read once, on first access, from the launching intent; null when the extra is absent.
     */
    private val lessonId: String? by lazy {
        intent.getStringExtra("extra_lesson_id")
    }
    private val parentLessonId: String? by lazy {
        intent.getStringExtra("extra_parent_lesson_id")
    }
    val viewModel: AudioPlayerController by lazy {
        getViewModel(AudioPlayerController::class.java)
    }
    val adapter: DictationAddWordAdapter by lazy {
        DictationAddWordAdapter()
    }
    private var addWordBinding: ActivityDictationAddWordBinding? = null

    /**
     * The adapter is passed to the layout as binding parameter 2, next to the view model.
     */
    override fun getBindingConfig(): BindConfig {
        return BindConfig(R.layout.activity_dictation_add_word, viewModel).apply {
            addBindingParam(2, adapter)
        }
    }

    override fun initObservers() {
        val viewModel = this.viewModel
        val lessonId = this.lessonId
        val parentLessonId = this.parentLessonId
        // The ids are stored on the view model so the selection listener below reads them from
        // there rather than from the intent.
        viewModel.parentLessonId = parentLessonId
        viewModel.lessonId = lessonId
        // Results are not returned here; they arrive through viewModel.dictationWords, observed
        // further down.
        viewModel.viewModelScope.launch(Dispatchers.IO) {
            viewModel.loadDictationWords(lessonId, parentLessonId)
        }
        // This resolver is shared by the adapter and by the audio click handler below, which both
        // map an item's uwid to a word.
        adapter.wordResolver = { uwid ->
            WordAudioViewModel.findWordAny(this.viewModel, uwid, 0, 6)
        }
        // Toggle: an already selected uwid has its record removed and leaves selectedUwids;
        // otherwise a record is written and the uwid is added, even if the write was skipped or
        // threw.
        adapter.wordSelectedListener = { word ->
            if (adapter.selectedUwids.contains(word.uwid)) {
                DictationWordRecordRemover.remove(this.viewModel.lessonId, this.viewModel.parentLessonId, word.uwid)
                adapter.selectedUwids.remove(word.uwid)
            } else {
                val recordLessonId = this.viewModel.lessonId
                val recordParentLessonId = this.viewModel.parentLessonId
                val uwid = word.uwid
                // Holding DictationWordRecordDao.lock serialises this write with any other code
                // that synchronises on the same lock.
                synchronized(DictationWordRecordDao.lock) {
                    WelderexLogApi.nLog(
                        DictationWordRecordDao.getTag() + " updateDictationWordRecord() uid: " +
                            WelderexAppAccountApi.getCurrentLoginUserUid() + " lessonId = " + recordLessonId +
                            " parentLessonId = " + recordParentLessonId + " uwid = " + uwid
                    )
                    // The write needs a non-empty lesson id and uwid; the parent lesson id may be
                    // null.
                    if (!recordLessonId.isNullOrEmpty() && !uwid.isNullOrEmpty()) {
                        try {
                            val database: SQLiteDatabase? = BaseApplication.getInstance().getDatabase(true)
                            if (!uwid.isNullOrEmpty() && database != null) {
                                // SQLite REPLACE drops any row that clashes on a unique constraint
                                // before inserting. Status and state are both 1, and modify_time
                                // is server milliseconds cut to seconds, so 1700000000123 becomes
                                // 1700000000.
                                database.execSQL(
                                    "replace into table_add_dictation_word_record(uid,uwid,parent_lesson_id,lesson_id,status,state,modify_time) VALUES(?,?,?,?,?,?,?);",
                                    arrayOf<Any?>(
                                        WelderexAppAccountApi.getCurrentLoginUserUid(), uwid, recordParentLessonId,
                                        recordLessonId, 1, 1, WelderexAppEnvApi.getServertime() / 1000
                                    )
                                )
                            }
                        } catch (e: Exception) {
                            // The error is only logged, so the selection still proceeds.
                            WelderexLogApi.exception(DictationWordRecordDao.getTag(), e)
                        }
                    }
                }
                adapter.selectedUwids.add(word.uwid)
            }
        }
        // A child tap plays the tapped item's audio; the view is passed as null when it is not an
        // AudioImageView.
        adapter.setOnItemChildClickListener { adapter, view, position ->
            WordAudioPlayTask(view as? AudioImageView, this.adapter.wordResolver?.invoke(this.adapter.getItem(position)), viewModel).run()
        }
        // The tips switch to the empty-list message when no dictation words were loaded.
        viewModel.dictationWords.observe(this) { wordList ->
            addWordBinding?.tvDictationAddWordTips?.apply {
                text = WelderexAppStringApi.text2Html(
                    this@DictationAddWordActivity.getString(
                        if (wordList.isNotEmpty()) {
                            R.string.dictation_add_word_tips
                        } else {
                            R.string.dictation_add_word_empty_tips
                        }
                    )
                )
            }
        }
    }

    override fun initViews() {
        // If the cast fails, the method returns early and no listener below is attached.
        addWordBinding = getBinding() as? ActivityDictationAddWordBinding
        if (addWordBinding == null) return
        addWordBinding?.ivBack?.setOnClickListener {
            finish()
        }
        // Tapping the tips opens DictationAddCustomWordActivity, passing on the same two ids.
        addWordBinding?.tvDictationAddWordTips?.click(300L) {
            startActivity(Intent(this@DictationAddWordActivity, DictationAddCustomWordActivity::class.java).apply {
                putExtra("extra_parent_lesson_id", parentLessonId)
                putExtra("extra_lesson_id", lessonId)
            })
        }
        addWordBinding?.tvDictationAddWordTips?.text =
            WelderexAppStringApi.text2Html(getString(R.string.dictation_add_word_tips))
        addWordBinding?.editDictationQuery?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            // The tips show only while the query is non-empty. Every edit reloads the list, with a
            // null text treated as an empty query.
            override fun afterTextChanged(s: Editable?) {
                addWordBinding?.tvDictationAddWordTips?.setVisible(s?.toString()?.isNotEmpty() == true)
                viewModel.loadMemorizeWords(s?.toString() ?: "")
            }
        })
        addWordBinding?.editDictationQuery?.setOnEditorActionListener { v, actionId, event ->
            LogHelper.logWithValue("onEditorAction() actionId=", actionId, WelderexLogApi, getLogTag())
            // Only the search action is consumed (true), and it hides the keyboard before
            // reloading. Any other action returns false so it is handled elsewhere.
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                WelderexAppKeyboardApi.hideKeyboard(addWordBinding?.editDictationQuery)
                viewModel.loadMemorizeWords(addWordBinding?.editDictationQuery?.editableText?.toString() ?: "")
                true
            }else {
                false
            }
        }
        addWordBinding?.rvCourse?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // Starting a drag on the list hides the keyboard.
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    WelderexAppKeyboardApi.hideKeyboard(addWordBinding?.editDictationQuery)
                }
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
            }
        })
        // The keyboard opens on the main dispatcher after a 200 ms delay rather than straight
        // away.
        launch(Dispatchers.Main) {
            delay(200)
            WelderexAppKeyboardApi.showKeyboard(addWordBinding?.editDictationQuery)
        }
    }
}
