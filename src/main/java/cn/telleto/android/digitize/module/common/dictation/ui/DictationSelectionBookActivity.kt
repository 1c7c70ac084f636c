/*
 * Shows a grid of school books for dictation and moves on to the dictation main screen once a book
 * version is chosen. setupViews sizes the grid by device class, gives the adapter a hint header
 * and an item click listener, and installs the version dialog's callback. initData asks the view
 * model for the books of the stored parent lesson id, sets the toolbar, and pushes each book list
 * the view model emits into the adapter. The view model, adapter and dialog are lazy, so
 * setupViews, initData and getBindingConfig share the same instances.
 */
package cn.telleto.android.digitize.module.common.dictation.ui

import android.content.Intent
import android.view.Gravity
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.telleto.android.digitize.app.BaseApplication
import cn.telleto.android.digitize.databinding.ActivityCommonDictationSelectionBinding
import cn.telleto.android.digitize.module.base.BaseBindingActivity
import cn.telleto.android.digitize.module.common.dictation.adapter.DictationBookAdapter
import cn.telleto.android.digitize.module.memorize.ui.BookVersionSelectBottomDialog
import cn.telleto.android.digitize.pojo.BaseToolbarConfig
import cn.telleto.android.digitize.pojo.StudyBookEntity
import cn.telleto.android.digitize.wys_modern_russian.R
import com.welderex.framework.api.WelderexAppAccountApi
import com.welderex.framework.api.WelderexAppUiApi
import welderex.hub.BindingConfig
import welderex.hub.DialogHelper2
import welderex.hub.ListItemClickListener
import welderex.hub.SchoolBookViewModel
import welderex.hub.PreferenceDelegate
import welderex.hub.ScreenUtils
import welderex.hub.SelectionBookBackClickListener
import welderex.hub.SignOnCallback
import welderex.hub.SpacingItemDecoration

class DictationSelectionBookActivity : BaseBindingActivity() {

    private var binding: ActivityCommonDictationSelectionBinding? = null

    /**
     * This is read from preferences under this key. When nothing is stored it is the empty
     * default, and that value is still passed to getBooks.
     */
    val parentLessonId: String by PreferenceDelegate("dictation_select_book_id", "")

    override fun setupViews() {
        binding = mBinding as? ActivityCommonDictationSelectionBinding
        if (binding == null) return

        binding?.rvBook?.layoutManager = GridLayoutManager(mHostActivity,
                if (BaseApplication.getInstance().isLargeTablet()) 7 else if (BaseApplication.getInstance().isTablet()) 5 else 3)
        binding?.rvBook?.addItemDecoration(
                SpacingItemDecoration(ScreenUtils.dip2px(mHostActivity, 8f), ScreenUtils.dip2px(mHostActivity, 8f)))

        //列表头部提示
        val headerView = TextView(this).apply {
            // 28dp is converted to pixels, giving the header a fixed height while it spans the
            // full width.
            val heightPx = WelderexAppUiApi.dip2px(28f)
            val params = RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, heightPx)
            layoutParams = params
            layoutParams = params
            text = getString(R.string.book_select_top_hint)
            gravity = Gravity.CENTER_VERTICAL
            textSize = 12f
            setTextColor(ContextCompat.getColor(this@DictationSelectionBookActivity, R.color.font_color_hint))
        }
        bookAdapter.setHeaderView(headerView)
        bookAdapter.setOnItemClickListener(ListItemClickListener(this, 0))

        // A logged-out user only sees a sign-on prompt and stays on this screen. A logged-in user
        // moves on to the dictation main screen.
        versionDialog.selectionCallback = { book: StudyBookEntity ->
            if (!WelderexAppAccountApi.isLogin()) {
                DialogHelper2.showCommonDialogWithConfirm(mHostActivity, null,
                        R.string.memorize_after_sign_on, R.string.sign_on_now,
                        SignOnCallback(this))
            } else {
                // When bookId is null no activity is started, but the page below still finishes.
                book.bookId?.let {
                    val intent = Intent(this@DictationSelectionBookActivity, DictationMainActivity::class.java)
                    intent.putExtra("extra_parent_lesson_id", it)
                    startActivity(intent)
                }
                finishPage()
            }
        }


    }

    override fun initData() {
        viewModel.getBooks(parentLessonId)
        viewModel.toolbarConfig.postValue(BaseToolbarConfig().apply {
            title.set(getString(R.string.school_book_select))
            backClickListener = SelectionBookBackClickListener(this@DictationSelectionBookActivity, 0)
        })
        // The observer is tied to this activity's lifecycle, and each emitted list fully replaces
        // the adapter's data.
        viewModel.dictListLiveData.observe(this) { bookAdapter.setNewData(it) }
    }

    override fun getBindingConfig(): BindingConfig? {
        return BindingConfig(R.layout.activity_common_dictation_selection, viewModel).apply {
            // The same lazy adapter that setupViews configured is registered under binding id 2
            // next to the view model.
            addBindingParam(2, bookAdapter)
        }
    }

    val viewModel by lazy { getViewModel(SchoolBookViewModel::class.java) }

    val bookAdapter by lazy { DictationBookAdapter() }

    val versionDialog: BookVersionSelectBottomDialog by lazy {
        BookVersionSelectBottomDialog().apply {
            // With this set, the bottom dialog can be dismissed without making a selection, and in
            // that case selectionCallback is not triggered.
            isCancelable = true
        }
    }

}
