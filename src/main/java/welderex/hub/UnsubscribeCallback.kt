package welderex.hub

import cn.telleto.android.digitize.module.dictation.ui.DictationParentDetailFragment
import cn.telleto.android.digitize.wys_modern_russian.R

/**
 * Answer of the unsubscribe request of the parent page ([syncChildren]): the loading dialog
 * closes; on success the page goes back to the list, otherwise a failure toast is shown.
 */
class UnsubscribeCallback(private val fragment: DictationParentDetailFragment) : (Boolean) -> Unit {
    override fun invoke(success: Boolean) {
        fragment.hideLoading()
        if (!fragment.isAdded) return
        if (success) {
            fragment.navController.navigateUp()
        } else {
            fragment.showToast(R.string.hub_prompt_no_network)
        }
    }
}
