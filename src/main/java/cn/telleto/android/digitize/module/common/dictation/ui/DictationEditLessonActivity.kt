/*
 * Shows the lessons of the stored dictation book so the user can select some and delete them.
 * initViews wires the list adapter, header, empty view and delete button, and observes the view
 * model's wordIdsLive so each load refills the adapter. loadLessons reads the book id from
 * preferences and either shows the empty list or starts DictationLessonLoadCoroutine on the IO
 * dispatcher. Selection and completion callbacks from the adapter feed refreshSureButton, which
 * keeps the delete button in step with the list.
 */
package cn.telleto.android.digitize.module.common.dictation.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.viewModelScope
import cn.telleto.android.digitize.app.BaseApplication
import cn.telleto.android.digitize.databinding.ActivityDictationMainBinding
import cn.telleto.android.digitize.module.base.BaseBindingActivity
import cn.telleto.android.digitize.module.common.dictation.adapter.DictationLessonAdapter
import cn.telleto.android.digitize.wys_modern_russian.R
import com.welderex.framework.api.WelderexAppAccountApi
import welderex.hub.BindingConfig
import welderex.hub.DialogHelper2
import welderex.hub.DictationLessonLoadCoroutine
import welderex.hub.DictationLessonViewModel
import welderex.hub.DimenUtils
import welderex.hub.PreferenceSetting
import welderex.hub.RunnableCoroutine
import welderex.hub.ViewHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * 听写课程编辑 Activity：选择并删除课程。
 */
class DictationEditLessonActivity : BaseBindingActivity() {
    /**
     * The first lookup of an id calls findViewById and stores a non-null result in viewCache; a
     * null result is not stored, so later calls look it up again.
     */
    override fun findCachedView(i: Int): View? {
        val map = viewCache;
        val r: View? = map.get(i) ?: findViewById<View?>(i)?.also {
            map.put(i, it)
        };
        return r
    }

    /**
     * The layout gets the view model, and the adapter is added as a further binding parameter.
     */
    override fun getBindingConfig(): BindingConfig {
        return BindingConfig(
            R.layout.activity_dictation_main,
            viewModel
        ).apply {
            addBindingParam(2, lessonAdapter)
        }
    }

    override fun initViews() {
        // If getBinding does not return an ActivityDictationMainBinding, the whole block below is
        // skipped and only the observer at the end is registered.
        dictationMainBinding = getBinding() as? ActivityDictationMainBinding
        dictationMainBinding?.run {
            btnSure.run {
                setText(R.string.delete)
            }
            dictationMainBinding?.btnSure?.setBackgroundResource(R.drawable.drawable_dictation_delete_indicator)
            dictationMainBinding?.tvToolbarTitle?.run {
                setText(R.string.lesson_title_edit)
            }
            dictationMainBinding?.ivDictationBack?.run {
                setOnClickListener {
                    finish()
                }
            }

            lessonAdapter.apply {
                // Both selection changes and completion re-run refreshSureButton, so the button's
                // visibility and enabled state follow the adapter.
                selectListener = {
                    refreshSureButton()
                }
                completeListener = { refreshSureButton() }
                // The adapter gets lesson details through the view model for a given id.
                lessonProvider = { id ->
                    viewModel.getMemorizeInfo(id, false)
                }
            }

            if (dictationMainBinding?.rvCourse != null) {
                // attachToRoot is false because the adapter, not the RecyclerView, places the
                // header.
                headerView = LayoutInflater.from(this@DictationEditLessonActivity)
                    .inflate(R.layout.header_dictation_edit_lesson, dictationMainBinding?.rvCourse, false) as ViewGroup
                lessonAdapter.addHeaderView(headerView)
            }

            // The shared empty layout is reused with its tip text swapped for the lesson-list
            // hint.
            LayoutInflater.from(this@DictationEditLessonActivity)
                .inflate(R.layout.layout_dictation_word_list_empty, dictationMainBinding?.rvCourse, false).run {
                    findViewById<TextView>(R.id.tv_empty_tips)?.setText(R.string.dictation_lesson_list_empty_hint)
                    lessonAdapter.setEmptyView(this)
                }

            dictationMainBinding?.btnSure?.run {
                ViewHelper.onSingleClick(this, 300) {
                    // A user who is not logged in is sent to the account module and no dialog
                    // opens.
                    if (!WelderexAppAccountApi.isLogin()) {
                        BaseApplication.getApplication2()
                        BaseApplication.openAccountModuleWithFlag(
                            this@DictationEditLessonActivity,
                            false
                        );
                    } else {
                        // The confirmation dialog receives a RunnableCoroutine built from this
                        // activity.
                        DialogHelper2.showCommonDialogWithResIds(
                            this@DictationEditLessonActivity,
                            R.string.title_prompt,
                            R.string.dictation_delete_lesson_tips, R.string.title_delete,
                            null,
                            RunnableCoroutine(this@DictationEditLessonActivity)
                        );
                    }
                }
            }
            // Leaves the button labelled title_delete, replacing the delete text set at the top of
            // this block.
            dictationMainBinding?.btnSure?.setText(R.string.title_delete)
            dictationMainBinding?.btnSure?.setBackgroundResource(R.drawable.drawable_dictation_delete_indicator)
        }
        // the book's lessons the load posts
        viewModel.wordIdsLive.observe(this) { lessonAdapter.setNewData(ArrayList(it)) }
    }

    private var dictationMainBinding: ActivityDictationMainBinding? = null
    private val viewCache = mutableMapOf<Int, View?>()
    private val viewModel: DictationLessonViewModel by lazy {
        getViewModel(DictationLessonViewModel::class.java)
    }
    val lessonAdapter: DictationLessonAdapter by lazy {
        DictationLessonAdapter(true)
    }
    private var headerView: ViewGroup? = null
    /**
     * Defaults to an empty string when no book has been stored under this key.
     */
    private val parentLessonId by PreferenceSetting("dictation_select_book_id", "")

    // 列表非空时显示删除按钮，有选中课程时才可点击
    private fun refreshSureButton() {
        dictationMainBinding?.btnSure?.run {
            ViewHelper.setVisible(this, lessonAdapter.data.isNotEmpty())
        }
        // Example: three lessons with none selected leave the button visible but disabled.
        dictationMainBinding?.btnSure?.isEnabled = lessonAdapter.selectedLessons.isNotEmpty()
    }

    override fun loadLessons() {
        // With no book stored under "dictation_select_book_id" there is nothing to load, so only
        // the empty view is shown and any earlier selection is dropped.
        if (parentLessonId.isEmpty()) {
            lessonAdapter.selectedLessons.clear()
            showEmptyView();
            refreshSureButton()
            return
        }
        // Clearing before the reload stops ids from an earlier book staying selected.
        lessonAdapter.selectedLessons.clear()
        val bookId = parentLessonId
        // parentId is set before the launch, so the view model holds the book being loaded.
        viewModel.parentId = bookId
        // The load runs in viewModelScope on the IO dispatcher, and its result reaches the adapter
        // through the wordIdsLive observer set in initViews.
        viewModel.viewModelScope.launch(
            Dispatchers.IO,
            block = DictationLessonLoadCoroutine(
                viewModel,
                bookId
            )
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        WelderexAppAccountApi.getCurrentLoginUserUid()
        DimenUtils.setStatusBarColor(this, ContextCompat.getColor(this, R.color.color_3aafff));
    }

    /** Lists no lessons, so the list shows its empty view. */
    private fun showEmptyView() {
        lessonAdapter.setNewData(null)
    }
}
