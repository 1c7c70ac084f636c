/*
 * Handles taps on home intro items and routes each one by its dtype to a screen or an action.
 * Non-intro items, a null dtype and dtype values other than "1" to "4" do nothing. Collection and
 * word-index taps also record an analytics event with the item title.
 */
package welderex.hub

import android.content.Intent
import android.view.View
import cn.telleto.android.digitize.app.BaseApplication
import cn.telleto.android.digitize.module.collection.ui.CollectionActivity
import cn.telleto.android.digitize.module.dict.ui.WordIndexV5Activity
import cn.telleto.android.digitize.module.home.ui.HomeMainFragmentV5
import cn.telleto.android.digitize.module.home.ui.MemorizeSelectionActivity
import cn.telleto.android.digitize.module.home.ui.ShowUpgradeDialogCoroutine
import cn.telleto.android.digitize.module.lesson.ui.UserReviewIndexActivity
import cn.telleto.android.digitize.pojo.HomeModuleInfo
import com.chad.library.adapter.base.BaseQuickAdapter
import com.welderex.framework.api.WelderexAppAccountApi
import com.welderex.log.api.WelderexLogApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class HomeMainModuleClickListener constructor(
    val homeFragment: HomeMainFragmentV5
) : BaseQuickAdapter.OnItemClickListener {

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        WelderexLogApi.info(homeFragment.logTag(), "setOnItemClickListener position = $position")

        val data = adapter?.getItem(position) as? HomeModuleInfo.HomeModuleIntroInfo ?: return
        when(data.dtype ?: return) {
            "1" -> {
                // Collection needs a signed-in account; otherwise the login flow starts and
                // nothing else opens.
                if (!WelderexAppAccountApi.isLogin()) {
                    BaseApplication.applicationStage.startLogin(homeFragment.activity)
                    return
                } else {
                    homeFragment.startActivity(Intent(homeFragment.context, CollectionActivity::class.java))
                    AnalyticsTracker.instance.logEvent("${data.title ?: ""}", "app_010_")
                }
            }
            "2" -> {
                // The word index screen receives the delegated value as its extra_type extra.
                val envVariable: String by ValueDelegate("098", "df01")
                val intent = Intent(homeFragment.context, WordIndexV5Activity::class.java)
                intent.putExtra("extra_type", envVariable)
                homeFragment.startActivity(intent)
                AnalyticsTracker.instance.logEvent("${data.title ?: ""}", "app_010_")
            }
            "3" -> {
                val modules = homeFragment.adapter?.memorizeInfo?.unitInfos
                // Finds the first unit whose dtype parses to more than 60000, treating a null
                // dtype as 0; no units or no match gives -1. This local position hides the click
                // position.
                val position = modules?.let { modules.indexOfFirst { (it as? cn.telleto.android.digitize.pojo.MemorizeUnitInfo)?.dtype?.toInt()?: 0 > 60000 } } ?: -1
                // With no such unit the selection screen opens; otherwise the review screen opens.
                if (position == -1) {
                    homeFragment.startActivity(Intent(homeFragment.context, MemorizeSelectionActivity::class.java))
                } else {
                    homeFragment.startActivity(Intent(homeFragment.context, UserReviewIndexActivity::class.java))
                }
            }
            "4" -> {
                // Runs on the main dispatcher in the fragment's own coroutine scope.
                homeFragment.launch(Dispatchers.Main) {
                    ShowUpgradeDialogCoroutine(homeFragment)
                }
            }
        }
    }
}
