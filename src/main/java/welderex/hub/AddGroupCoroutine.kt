/*
 * Shows a loading indicator, runs a group-info request on the IO dispatcher for the fragment's
 * current group, then hides the indicator. On success it signals the page and view model, shows
 * the server message and navigates away; otherwise it shows a failure toast. The nested fetcher
 * returns null when the fragment has no group or group id.
 */
package welderex.hub

import cn.telleto.android.digitize.module.dictation.ui.DictationClassDetailFragment
import cn.telleto.android.digitize.pojo.BaseRequestBean
import cn.telleto.android.digitize.repo.network.NetworkApi
import cn.telleto.android.digitize.wys_modern_russian.R

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class AddGroupCoroutine(
    private val fragment: DictationClassDetailFragment
) {

    suspend fun add() {
        fragment.showLoading(R.string.requesting, false)

        val baseRequestBean: BaseRequestBean? = withContext(Dispatchers.IO) {
            FetchGroupRequestCoroutine(fragment).fetch() as BaseRequestBean?
        }
        
        fragment.hideLoading()
        // A null result, from a missing group or id, fails this check and falls to the failure
        // toast.
        if (baseRequestBean?.state == 1) {
            fragment.pageState?.eventState?.postValue(LiveDataValue(true))
            fragment.showToast(baseRequestBean.msg)

            fragment.viewModel.value.resultLiveData.postValue(LiveDataValue(true))
            fragment.requireNavController().navigateTo(R.id.action_dictationClassDetailFragment_to_dictationSourceHomeFragment)
        } else {
            fragment.showToast(R.string.add_group_fail)
        }
    }

    class FetchGroupRequestCoroutine(
        private val fragment: DictationClassDetailFragment,
    ) {

        fun fetch(): Any? {
            return fragment.groupInfo?.group_id?.let {
                NetworkApi.requestGroupInfo("5011", it, true)
            }
        }
    }
}
