/*
 * Shows a class group's details to a student and lets them join or leave it. initViews reads the
 * GroupInfo from the "group_info" argument, binds it and wires the single button. initToolbar
 * loads the group master's user info and sets joined when the group's id is among the ids returned
 * for "5011", which also changes the button text to exit. A click on the button either opens an
 * exit confirmation that runs QuitGroupTask or launches AddGroupCoroutine.
 */
package cn.telleto.android.digitize.module.dictation.ui

import android.content.DialogInterface
import android.view.View
import cn.telleto.android.digitize.databinding.FragmentClassDetailBinding
import cn.telleto.android.digitize.module.base.BaseVmDbFragment
import cn.telleto.android.digitize.pojo.GroupInfo
import cn.telleto.android.digitize.pojo.UInfo
import cn.telleto.android.digitize.wys_modern_russian.R
import welderex.hub.AddGroupCoroutine
import welderex.hub.DictationWorkSourceViewModel
import welderex.hub.GroupRepository
import welderex.hub.QuitGroupTask
import welderex.hub.ResultViewModel
import kotlinx.coroutines.launch

/**
 * 学生 班级详情页面
 */
class DictationClassDetailFragment : BaseVmDbFragment<DictationWorkSourceViewModel,
        FragmentClassDetailBinding>(){

    var groupInfo: GroupInfo? = null
    val viewModel: Lazy<ResultViewModel> = lazy { getActivityViewModel(ResultViewModel::class.java) }
    /**
     * Only initToolbar sets this, and nothing here resets it. It chooses which branch the button
     * takes.
     */
    private var joined = false

    companion object {
        const val PLACEHOLDER_INDEX = 0
    }

    override fun onNavigateUp(): Boolean {
        findNavController().navigateUp()
        return true
    }

    override fun getLayoutId() = R.layout.fragment_class_detail

    override fun bindObservers() {
    }

    override fun initToolbar() {
        // If groupInfo is null at this point, `groupInfo?.master_id.toString()` passes the string
        // "null", and the contains check below looks for a null id.
        val match: UInfo = GroupRepository.getUserInfo(groupInfo?.master_id.toString())
        binding.uinfo = match

        val jl = GroupRepository.getGroupIds("5011")
        if (jl.contains(groupInfo?.group_id)) {
            binding.btnJoinClassConfirm.text = getString(R.string.exit_class)
            joined = true
        }
    }

    override fun initViews() {
        // A missing argument yields null. A value of another type throws ClassCastException at
        // this cast.
        groupInfo = requireArguments().getSerializable("group_info") as GroupInfo?
        binding.apply {
            data = groupInfo
            btnJoinClassConfirm.setOnClickListener(JoinClassClickListener {
                when (it) {
                    // Only clicks on the confirm button are handled; any other view falls through
                    // without effect.
                    btnJoinClassConfirm -> {
                        when {
                            joined -> {
                                requireContext().showPrivacyDialog(
                                    positiveAction = ExitClassDialogListener(this@DictationClassDetailFragment),
                                    textResId = R.string.text_exit_class
                                )
                            }
                            else -> {
                                launch {
                                    AddGroupCoroutine(this@DictationClassDetailFragment).add()
                                }
                            }
                        }
                    }
                }
            })
        }
    }

    /**
     * 退出班级提示弹窗
     */
    inner class ExitClassDialogListener(private val fragment: DictationClassDetailFragment)
        : (DialogInterface?) -> Unit {
        /**
         * The dialog is dismissed before the quit task starts, and the task runs in the fragment's
         * coroutine scope.
         */
        override fun invoke(dialog: DialogInterface?) {
            dialog?.dismiss()
            fragment.launch { QuitGroupTask(fragment).execute() }
        }
    }

    /**
     * Caches views by id; a null lookup is retried on the next call, because getOrPut treats null
     * as absent.
     */
    private val viewCache = mutableMapOf<Int, View?>()
    override fun findCachedView(id: Int) = viewCache.getOrPut(id) {
        getView()?.findViewById(id)
    }
}
