/*
 * Lists the user's bookmarked index entries and lets the user open one or clear them all. It
 * shares IndexViewModel with the index list: marks load on an IO coroutine, the toolbar config is
 * published through marksToolbarConfig, and the marks observer toggles the clear-all button. The
 * keyword seen while this screen is open is remembered and written back to the view model before
 * navigating up, so the list screen's keyword observer fires again on return.
 */
package cn.telleto.android.digitize.module.dict.ui

import android.content.DialogInterface
import android.content.Intent
import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.viewModelScope
import cn.telleto.android.digitize.module.base.BaseBindingFragment
import cn.telleto.android.digitize.pojo.BaseToolbarConfig
import cn.telleto.android.digitize.pojo.WordExtraInfo
import cn.telleto.android.digitize.wys_modern_russian.R
import welderex.hub.AdapterListeners.OnItemChildClickListener
import welderex.hub.BookmarkManager
import welderex.hub.DataBindingConfig
import welderex.hub.IndexMarkAdapter
import welderex.hub.IndexViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class WordIndexV5MarksFragment : BaseBindingFragment() {

    val viewModel: IndexViewModel by lazy {
        getViewModel(IndexViewModel::class.java)
    }

    private val adapter: IndexMarkAdapter by lazy {
        IndexMarkAdapter(this@WordIndexV5MarksFragment.requireContext())
    }

    /**
     * Latest keyword seen while this screen is open; if none has been emitted yet, going back
     * writes null into keyword.
     */
    var currentKeyword: String? = null

    /**
     * Binds the view model and the mark adapter under the numeric ids that fragment_index_v5_marks
     * expects.
     */
    override fun createDataBindingConfig(): DataBindingConfig {
        val config = DataBindingConfig(R.layout.fragment_index_v5_marks, viewModel)
        config.addBindingParam(81, viewModel)
        config.addBindingParam(2, adapter)
        return config
    }

    /**
     * Loading starts as soon as data is initialised; the keyword is only cached here, not acted
     * on.
     */
    override fun initData() {
        viewModel.viewModelScope.launch(Dispatchers.IO) {
            viewModel.loadMarks()
        }
        viewModel.keyword.observe(this) { keyword ->
            currentKeyword = keyword
        }
    }

    /**
     * Nested class holding the fragment explicitly. On the positive button it calls
     * BookmarkManager.deleteMarks(0, -1) and reloads marks on IO so the list and the toolbar
     * observer refresh; the dialog is dismissed whichever button reaches it.
     */
    class ClearAllConfirmListener(private val fragment: WordIndexV5MarksFragment) :
        DialogInterface.OnClickListener {
        override fun onClick(dialog: DialogInterface?, which: Int) {
            if (which == DialogInterface.BUTTON_POSITIVE) {
                BookmarkManager.deleteMarks(0, -1)
                fragment.viewModel.viewModelScope.launch(Dispatchers.IO) {
                    fragment.viewModel.loadMarks()
                }
            }
            dialog?.dismiss()
        }
    }

    override fun initView() {
        // 配置 Toolbar
        val config = BaseToolbarConfig()
        config.title.set(getString(R.string.index_bookmark_txt))
        config.backClickListener = View.OnClickListener {
            // Reassigning the saved keyword re-notifies the list fragment's observer, which only
            // reloads when the parsed title differs from the one it shows.
            viewModel.keyword.value = currentKeyword
            this@WordIndexV5MarksFragment.nav().navigateUp()
        }
        config.textBtnOne = getString(R.string.clear_all)
        config.layoutColor = ContextCompat.getColor(requireActivity(), R.color.theme_color)
        config.ivBackTintColor = ContextCompat.getColor(requireContext(), R.color.base_white)
        config.textColor = ContextCompat.getColor(
            requireActivity(),
            R.color.base_white
        )
        // Clearing asks for confirmation first; the negative button has no listener and only
        // closes the dialog.
        config.textBtnOneClick = View.OnClickListener {
            // 显示确认对话框
            androidx.appcompat.app.AlertDialog.Builder(
                this@WordIndexV5MarksFragment.requireContext(),
                R.style.WelderexAlertDialogStyle
            )
                .setTitle(resources.getString(R.string.index_vocabulary_marker))
                .setMessage(resources.getString(R.string.index_vocabulary_marker_clear_all))
                .setNegativeButton(resources.getString(R.string.app_cancel), null)
                .setPositiveButton(
                    resources.getString(R.string.app_confirm),
                    ClearAllConfirmListener(this)
                )
                .setOnDismissListener {
                }.show()
        }
        // Published once here and again by the marks observer, which edits this same config object
        // before republishing it.
        viewModel.marksToolbarConfig.value = config
        adapter.clickListener = object : OnItemChildClickListener {
            override fun onItemChildClick(position: Int, v: View) {
                // Rows without data or without a uwid are ignored; otherwise the uwid, with the
                // mark's key as title, is sent to WordSearchV5Activity marked as
                // detail_type_index.
                adapter.items?.get(position)?.let {
                    it.data?.uwid?.let { extra->
                        val indexExtra = WordExtraInfo(extra)
                        indexExtra.indexTitle = it.data?.key
                        val intent =
                            Intent(
                                this@WordIndexV5MarksFragment.requireContext(),
                                WordSearchV5Activity::class.java
                            )
                        intent.putExtra("extra_data", indexExtra)
                        intent.putExtra(
                            "detail_type",
                            "detail_type_index"
                        )
                        startActivity(intent)
                    }
                }
            }
        }
        viewModel.marks.observe(this) {
            // Null or empty marks map to 1 and hide the clear-all button by nulling its text; any
            // marks map to 0 and restore the label.
            val value = when (it.isNullOrEmpty()) {
                true -> 1
                else -> 0
            }
            if (value != 0) {
                config.textBtnOne = null
            } else {
                config.textBtnOne = getString(R.string.clear_all)
            }
            viewModel.marksToolbarConfig.value = config
        }
    }

    /**
     * Mirrors the toolbar back button, so system back also restores the keyword before navigating
     * up; the false result is passed back to the base fragment's back handling.
     */
    override fun onBackPressed(): Boolean {
        viewModel.keyword.value = currentKeyword
        nav().navigateUp()
        return false
    }
}
