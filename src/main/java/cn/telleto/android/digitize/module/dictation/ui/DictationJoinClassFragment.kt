/*
 * Lets a user join a class by invitation code, or go on to the invitation screen when they have no
 * class. initData reads the stored share-info JSON preference and parses it into
 * learningShareInfo. setupViews wires the confirm button to
 * DictationWorkSourceViewModel.joinClass. Its callback hides the loader and then either opens
 * class detail with the returned group or shows the message. JoinClassCallback holds the same
 * completion steps as a standalone function object bound to a fragment.
 */
package cn.telleto.android.digitize.module.dictation.ui

import androidx.core.os.bundleOf
import cn.telleto.android.digitize.databinding.FragmentJoinClassBinding
import cn.telleto.android.digitize.module.base.BaseVmDbFragment
import cn.telleto.android.digitize.pojo.GroupInfo
import cn.telleto.android.digitize.pojo.LearningShareInfo
import cn.telleto.android.digitize.wys_modern_russian.R
import com.google.gson.Gson
import com.welderex.log.api.WelderexLogApi
import welderex.hub.AppContainer
import welderex.hub.DbPreference
import welderex.hub.DictationWorkSourceViewModel
import welderex.hub.navigate

class DictationJoinClassFragment : BaseVmDbFragment<DictationWorkSourceViewModel, FragmentJoinClassBinding>() {

    private var learningShareInfo: LearningShareInfo? = null

    private val shareInfo by DbPreference<Any>("dictation_share_info", "")

    override fun getLayoutId() = R.layout.fragment_join_class

    /**
     * Steps one level up the nav graph and returns true, reporting the back press as handled.
     */
    override fun navigateUpOnBack(): Boolean {
        navController.navigateUp()
        return true
    }

    override fun initData() {
        // The stored value is turned into text. An empty result means nothing was saved, so an
        // error is logged and learningShareInfo stays null.
        val shareInfoStr = shareInfo.toString()
        if (shareInfoStr.isEmpty()) {
            WelderexLogApi.error(logTag, "邀请家长数据没有获取到。")
            return
        }
        AppContainer.instance()
        // Gson fills a LearningShareInfo from the JSON text; malformed text makes this call throw
        // a JsonSyntaxException.
        learningShareInfo = Gson().fromJson(shareInfoStr, LearningShareInfo::class.java)
    }

    override fun onInitEmpty() {
    }

    override fun setupViews() {
        binding.vm = mViewModel
        binding.btnJoinClassConfirm.setOnClickListener {
            val invitationCode = binding.etJoinClassInvitation.text.toString()
            // The keyboard is hidden and the loader shown before the request. hideLoading is the
            // first step in the callback, so either result clears the loader.
            hideKeyboard()
            showLoading()
            mViewModel.joinClass(invitationCode) { success: Boolean, groupInfo: GroupInfo?, msg: String ->
                hideLoading()
                if (success) {
                    val action = R.id.action_dictationJoinClassFragment_to_dictationClassDetailFragment
                    // The group that was found is passed to class detail under the key group_info,
                    // even when it is null.
                    val arg = bundleOf("group_info" to groupInfo)
                    navigate(navController, action, arg)
                } else {
                    showToast(msg)
                }
            }
        }
        binding.tvJoinClassNoGroup.setOnClickListener {
            navigate(navController, R.id.action_dictationJoinClassFragment_to_dictationInvitationFragment)
        }
    }

    /**
     * Null until initData has parsed a non-empty share preference.
     */
    val mShareInfo: LearningShareInfo? get() = learningShareInfo

    val viewModel: DictationWorkSourceViewModel get() = mViewModel

    /** Ends a class lookup: opens the class detail page with the group found, else shows the message. */
    class JoinClassCallback(private val fragment: DictationJoinClassFragment) : (Boolean, GroupInfo?, String) -> Unit {
        override fun invoke(success: Boolean, groupInfo: GroupInfo?, msg: String) {
            fragment.hideLoading()
            if (success) {
                navigate(
                    fragment.navController,
                    R.id.action_dictationJoinClassFragment_to_dictationClassDetailFragment,
                    bundleOf("group_info" to groupInfo)
                )
            } else {
                fragment.showToast(msg)
            }
        }
    }
}
