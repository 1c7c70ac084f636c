/*
 * Shows the words of a finished run in a row-wise flexbox grid, where the user taps words to mark
 * them, and then leads on to the score page. It shares the activity's DetailViewModel: loadData
 * asks it to build the result list on Dispatchers.Default, and observeData pushes each listState
 * content into the adapter. onDialogConfirm runs ExitToScoreAction, which first calls prepareExit
 * so that selected words get score 0.
 */
package cn.telleto.android.digitize.module.dictation.ui

import android.view.View
import androidx.lifecycle.viewModelScope
import cn.telleto.android.digitize.databinding.FragmentDictationResultCheckBinding
import cn.telleto.android.digitize.module.base.BaseVmDbFragment
import cn.telleto.android.digitize.pojo.BaseToolbarConfig
import cn.telleto.android.digitize.pojo.DictationDetailInfo
import cn.telleto.android.digitize.wys_modern_russian.R
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexboxLayoutManager
import welderex.hub.AdapterListeners
import welderex.hub.ClipboardHelper
import welderex.hub.DictationResultDismissListener
import welderex.hub.DictationWordResultAdapter
import welderex.hub.DetailViewModel
import welderex.hub.EmptyPronounceViewModel
import welderex.hub.ToolbarBackClickListener
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.asFlow
import kotlinx.coroutines.launch

class DictationResultCheckFragment : 
    BaseVmDbFragment<EmptyPronounceViewModel, FragmentDictationResultCheckBinding>() {
    override fun getLayoutId(): Int = R.layout.fragment_dictation_result_check

    /**
     * This stays null until the first list arrives; it then holds a flow over the adapter's items
     * as they were at that point.
     */
    var detailFlow: Flow<DictationDetailInfo>? = null

    /**
     * This is the activity-scoped instance, the same one DictationPlayActivity filled in initData.
     */
    val viewModel by lazy { getActivityViewModel(DetailViewModel::class.java) }
    /**
     * The adapter is created on first use, which needs the fragment to be attached to a context.
     */
    val adapter by lazy {
        DictationWordResultAdapter(requireContext(),false)
    }

    override fun observeData() {
        // Each state with non-null content replaces the adapter's data; a state without content is
        // ignored.
        viewModel.listState.observe(this) { state ->
            state.content?.let {
                adapter.setData(it)
                getPageViewModel().viewModelScope.launch {
                    detailFlow = adapter.items?.asFlow()
                }
            }
        }
    }

    override fun loadData() {
         // The result list is built off the main thread and comes back only through listState,
         // which observeData watches.
         viewModel.viewModelScope.launch(Dispatchers.Default) {
            viewModel.loadResultList()
        }
    }

    override fun setupToolbar() {
        val toolbarConfig = BaseToolbarConfig().apply {
            title.set(
                if (viewModel.audioUrl.isNullOrEmpty()) {
                    getString(R.string.dictation_btn_restart)
                } else {
                    viewModel.taskInfo?.title
                }
            )
            textBtnOne = getString(R.string.title_confirm)
            textBtnOneClick = ToolbarBackClickListener(this@DictationResultCheckFragment, 1)
        }
        getBinding().apply {
            this.toolbarConfig = toolbarConfig
            // With the back arrow hidden, this page is left through the confirm button or the
            // system back dialog.
            toolBar.ivBack.visibility = View.GONE
            rvDictationResultList.adapter = adapter
            rvDictationResultList.layoutManager =
                FlexboxLayoutManager(requireContext(), FlexDirection.ROW)
            adapter.onItemClickListener = object : AdapterListeners.OnItemClickListener {
                override fun onItemClick(position: Int, view: View) {
                    adapter.items?.get(position)?.let {
                        // Head items and items whose isShow is false cannot be toggled, but the
                        // row is redrawn either way.
                        if (!it.isHead&&it.isShow){
                            it.isSelect = !it.isSelect
                        }
                        adapter.notifyItemChanged(position)
                    }
                }
            }
        }
    }

    override fun onBackPressed(): Boolean {
        ClipboardHelper.showCommonDialog(
            requireContext(),
            getString(R.string.title_prompt),
            getString(R.string.exit_test),
            getString(R.string.title_confirm),
            DictationResultDismissListener(this)
        )
        // Returning true consumes the back press, so the page stays open while the dialog is
        // showing.
        return true
    }


    /** The leave dialog was confirmed: on to the score page. */
    fun onDialogConfirm() {
        ExitToScoreAction(this).invoke()
    }

    /** Before the score page: the words selected on this page are the ones written wrong. */
    fun prepareExit() {
        // Selected words are set to 0, while unselected words keep their loaded score; this step
        // can only turn a word wrong, never right.
        adapter.items?.forEach {
            if (!it.isHead && it.isSelect) {
                it.score = 0
            }
        }
    }
}
