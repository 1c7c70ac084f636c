/*
 * Routes adapter item clicks by mode. Mode 0 toggles words in a WordsIndexListFragment. Any other
 * mode opens a micro-lesson from VideiMicroSearchActivity, or asks for purchase first. target must
 * be the type its mode expects, or the cast throws.
 */
package welderex.hub

import android.view.View

import cn.telleto.android.digitize.module.dict.ui.WordsIndexListFragment
import cn.telleto.android.digitize.module.home.ui.HomeModuleIdiomStoryWebActivity
import cn.telleto.android.digitize.module.home.ui.LaunchLessonSearchAction
import cn.telleto.android.digitize.module.home.ui.VideiMicroSearchActivity
import cn.telleto.android.digitize.module.home.vm.LessonViewModel
import cn.telleto.android.digitize.pojo.VideoMicrolessonContentInfo

import com.chad.library.adapter.base.BaseQuickAdapter
import com.welderex.framework.api.WelderexAppAuthApi

import android.content.Intent

import kotlinx.coroutines.launch

internal class ItemClickDispatcher(private val mode: Int, private val target: Any) : BaseQuickAdapter.OnItemClickListener {
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        when (mode) {
            0 -> {
                val fragment = target as WordsIndexListFragment
                // Negative positions are ignored, and the toggle runs in a coroutine launched on
                // the fragment.
                if (position >= 0) fragment.launch {
                    fragment.toggleIndexListWords(
                        position
                    )
                }

            }
            else -> {
                val activity = target as VideiMicroSearchActivity
                // Only VideoMicrolessonContentInfo items respond; clicks on other items do
                // nothing.
                if (adapter?.getItem(position) is VideoMicrolessonContentInfo) {
                    val info = (adapter.getItem(position) as VideoMicrolessonContentInfo)
                    // A null isFree counts as not free. The item opens only when it is marked free
                    // or the authorization check passes; otherwise the purchase dialog is shown
                    // with its dismiss action set.
                    if (info.isFree != true && !WelderexAppAuthApi.isAuthorize("2051073", false)) {
                        activity.getActiveViewModel().showPurchaseDialog(activity, 5035)
                            ?.dismissAction = LaunchLessonSearchAction(activity)
                    } else {
                        val intent = Intent(
                            activity.hostActivity,
                            HomeModuleIdiomStoryWebActivity::class.java
                        )
                        // The module dtype is read from the activity's view model, which must be a
                        // LessonViewModel here; the item id fills both id extras.
                        intent.putExtra(
                            "extra_data",
                            (activity.getActiveViewModel() as LessonViewModel).microlessonInfo?.dtype
                        )
                        intent.putExtra("extra_id", info.id)
                        intent.putExtra("extra_content_id", info.id)
                        intent.putExtra("extra_page", "go_to_detail_page")
                        activity.startActivity(intent)
                    }

                }
            }
        }
    }
}
