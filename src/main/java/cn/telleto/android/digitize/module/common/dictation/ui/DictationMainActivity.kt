package cn.telleto.android.digitize.module.common.dictation.ui

import android.content.Intent
import android.view.View
import androidx.lifecycle.viewModelScope
import cn.telleto.android.digitize.databinding.ActivityDictationMainBinding
import cn.telleto.android.digitize.module.base.BaseBindingActivity
import cn.telleto.android.digitize.module.common.dictation.adapter.DictationLessonAdapter
import cn.telleto.android.digitize.wys_modern_russian.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import welderex.hub.BindingConfig
import welderex.hub.ClickActionDispatcher
import welderex.hub.ClipboardHelper
import welderex.hub.DictationLessonAdder
import welderex.hub.DictationLessonLoadCoroutine
import welderex.hub.DictationLessonViewModel
import welderex.hub.PreferenceSetting
import kotlin.reflect.KProperty

/**
 * Entry of the textbook dictation: the lessons of the chosen book (its id comes as
 * "extra_parent_lesson_id", or the book picked last time), to tick and start a dictation of
 * ([DictationSelectModelActivity] gets the ticked lesson ids).
 */
class DictationMainActivity : BaseBindingActivity() {

    private var parentLessonId by PreferenceSetting("dictation_select_book_id", "")

    private var mainBinding: ActivityDictationMainBinding? = null

    val viewModel: DictationLessonViewModel by lazy {
        getViewModel(DictationLessonViewModel::class.java)
    }

    val lessonAdapter: DictationLessonAdapter by lazy { DictationLessonAdapter(true) }

    @JvmName("getViewModelFun") fun getViewModel(): DictationLessonViewModel = viewModel

    override fun getBindingConfig(): BindingConfig =
        BindingConfig(R.layout.activity_dictation_main, viewModel).apply {
            addBindingParam(2, lessonAdapter)
        }

    override fun initViews() {
        intent.getStringExtra("extra_parent_lesson_id")?.let { parentLessonId = it }
        mainBinding = getBinding() as? ActivityDictationMainBinding
        mainBinding?.run {
            tvToolbarTitle.setText(R.string.dictation_main_title)
            ivDictationBack.setOnClickListener(ClickActionDispatcher(this@DictationMainActivity, 0))
            lessonAdapter.lessonProvider = { id -> viewModel.getMemorizeInfo(id, false) }
            lessonAdapter.completeListener = { refreshSureButton() }
            btnSure.setOnClickListener { startDictation() }
        }
        // A lesson's words (the row's word text) open its word list, where the user adds words;
        // Edit opens the lesson edit page, where lessons are removed from the book.
        lessonAdapter.setOnItemChildClickListener { _, _, position -> openWordList(lessonAdapter.data[position]) }
        findViewById<View>(R.id.tv_dictation_edit_lesson)?.run {
            visibility = View.VISIBLE
            setOnClickListener { startActivity(Intent(this@DictationMainActivity, DictationEditLessonActivity::class.java)) }
        }
        // Add lesson asks for the new lesson's name; DictationLessonAdder stores it under the book.
        findViewById<View>(R.id.tv_dictation_add_lesson)?.setOnClickListener {
            ClipboardHelper.showInputDialog(this, R.string.dictation_add_lesson, R.string.category_add_cateName_isNull, DictationLessonAdder(this))
        }
        viewModel.wordIdsLive.observe(this) {
            lessonAdapter.setNewData(ArrayList(it))
            refreshSureButton()
        }
        refreshSureButton()
    }

    override fun loadLessons() {
        if (parentLessonId.isEmpty()) return
        lessonAdapter.selectedLessons.clear()
        viewModel.parentId = parentLessonId
        val loader = DictationLessonLoadCoroutine(viewModel, parentLessonId)
        viewModel.viewModelScope.launch(Dispatchers.IO) { loader.run() }
    }

    /** Back from the word list or the lesson edit page: the lessons and their words are read again. */
    override fun onRestart() {
        super.onRestart()
        viewModel.memorizeCache.clear()
        loadLessons()
    }

    fun openWordList(lessonId: String) {
        startActivity(Intent(this, DictationWordListActivity::class.java)
            .putExtra("extra_lesson_id", lessonId).putExtra("extra_parent_lesson_id", parentLessonId))
    }

    private fun refreshSureButton() {
        mainBinding?.btnSure?.isEnabled = lessonAdapter.selectedLessons.isNotEmpty()
    }

    /** Starts the model choice for the ticked lessons, in list order. */
    fun startDictation() {
        val ids = ArrayList(lessonAdapter.data.filter { id -> lessonAdapter.selectedLessons.any { it.id == id } })
        if (ids.isEmpty()) return
        startActivity(Intent(this, DictationSelectModelActivity::class.java).apply {
            putStringArrayListExtra("extra_lesson_id_list", ids)
            putExtra("extra_parent_lesson_id", parentLessonId)
        })
    }

    fun onBackClicked() {
        finish()
    }

    companion object {
        /** The delegated properties of the page, as shared click handlers look them up. */
        @JvmField
        val delegatedProperties: Array<KProperty<Any>> = arrayOf()
    }
}
