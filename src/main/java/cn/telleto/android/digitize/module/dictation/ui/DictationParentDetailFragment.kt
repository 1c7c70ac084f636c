/*
 * Shows the details of a bound parent and lets the user remove that binding. initData reads a
 * serialized ParentInfo from the "parent_info" argument and binds it to the layout. The
 * unsubscribe button and UnsubscribeConfirmAction both call unsubscribe, which shows a loading
 * indicator and launches unbindParent on IO in mViewModel's scope, passing an UnsubscribeCallback
 * that holds this fragment.
 */
package cn.telleto.android.digitize.module.dictation.ui

import android.content.DialogInterface

import androidx.lifecycle.viewModelScope

import cn.telleto.android.digitize.databinding.FragmentParentDetailBinding
import cn.telleto.android.digitize.module.base.BaseVmDbFragment
import cn.telleto.android.digitize.pojo.ParentInfo
import cn.telleto.android.digitize.wys_modern_russian.R

import welderex.hub.DictationWorkSourceViewModel
import welderex.hub.ResultViewModel
import welderex.hub.UnsubscribeCallback
import welderex.hub.syncChildren as unbindParent

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class DictationParentDetailFragment : BaseVmDbFragment<DictationWorkSourceViewModel, FragmentParentDetailBinding>() {
    /**
     * This stays null until initData runs; while it is null, unsubscribe does nothing.
     */
    private var parentInfo: ParentInfo? = null

    private val viewModel by lazy {
        obtainViewModel(ResultViewModel::class.java)
    }


    override fun getLayoutId(): Int
        = R.layout.fragment_parent_detail

    override fun observeData() {
    }

    override fun initData() {
        // A missing argument gives null. A value of another type makes the cast throw
        // ClassCastException.
        parentInfo = arguments?.getSerializable("parent_info") as ParentInfo?
        binding.data = parentInfo
    }

    override fun initView() {
        // The button passes null because there is no dialog to close.
        binding.btnUnsubscribe.setOnClickListener {
            // 取消与家长绑定
            unsubscribe(null)
        }
    }

    /**
     * 关闭对话框并提交取消绑定请求
     */
    private fun unsubscribe(dialog: DialogInterface?) {
        dialog?.dismiss()
        val info = parentInfo
        // Without parent info or a user_id, the method returns silently and no loading indicator
        // appears.
        if (info != null) {
            val userId = info.user_id
            if (userId != null) {
                val string = getString(R.string.requesting)
                showLoading(string, false)
                val vm = mViewModel
                val callback = UnsubscribeCallback(this)
                // This uses mViewModel, not the lazy viewModel, and the network call runs on IO.
                vm.viewModelScope.launch(Dispatchers.IO) {
                    unbindParent("5011", userId, callback)
                }
            }
        }
    }

    override fun onBackPressed(): Boolean {
        // Navigating up here and returning true marks the back press as handled.
        navController.navigateUp()
        return true
    }

    /** The confirm button of the "unsubscribe this parent?" dialog: closes it and unsubscribes. */
    class UnsubscribeConfirmAction(private val fragment: DictationParentDetailFragment) : (DialogInterface?) -> Unit {
        /**
         * The dialog is dismissed first, then the same unsubscribe path as the button runs.
         */
        override fun invoke(dialog: DialogInterface?) = fragment.unsubscribe(dialog)
    }
}
