package welderex.hub

import android.content.Intent
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import cn.telleto.android.digitize.module.fulu.ui.FuluContentWebActivity
import cn.telleto.android.digitize.module.home.column.DailyStudyWebActivity
import cn.telleto.android.digitize.module.fulu.ui.HomeSignDailyFragment
import cn.telleto.android.digitize.module.home.ui.HomeColumnFragment
import cn.telleto.android.digitize.pojo.HomeModuleInfo
import com.welderex.framework.base.AppBaseActivity
import kotlinx.coroutines.CoroutineScope

/**
 * A tapped daily-study module: its title is tracked ("app_010_"); a module without a grant, or whose
 * grant is held, opens today's page of the column (DailyStudyWebActivity, its dtype as
 * "extra_dtype"; the page's menu opens the column's list; the word of the day, 101, opens its
 * check-in page); otherwise the read purchase dialog for the grant is shown.
 */
fun DailyStudyModuleTask(
    fragment: HomeColumnFragment,
    item: HomeModuleInfo.HomeModuleIntroInfo,
    continuation: Any?
): suspend CoroutineScope.() -> Unit = {
    val activity = fragment.activity
    if (activity != null) {
        item.title?.let { AnalyticsTracker.instance.onEvent(it, "app_010_") }
        val open: () -> Unit = {
            if (item.dtype == "101") {
                showCheckInPage(activity)
            } else {
                val intent = Intent(activity, DailyStudyWebActivity::class.java)
                intent.putExtra("extra_dtype", item.dtype)
                fragment.startActivity(intent)
            }
        }
        val grant = item.grant
        val dtype = item.dtype?.toIntOrNull()
        if (grant.isNullOrEmpty()) {
            open()
        } else if (activity is AppBaseActivity && dtype != null) {
            if (!fragment.homeViewModel.checkVipAuth(activity, dtype, "openDailyStudyModule", open)) {
                ClipboardHelper.showReadPurchase(activity, grant, dtype)
            }
        } else if (GrantChecker.instance.isGranted(grant, false)) {
            open()
        } else {
            ClipboardHelper.showReadPurchase(activity, grant, dtype)
        }
    }
}

/** The word of the day's check-in page (HomeSignDailyFragment) over the screen of [activity]. */
fun showCheckInPage(activity: FragmentActivity) {
    activity.supportFragmentManager.beginTransaction()
        .add(android.R.id.content, HomeSignDailyFragment(), "HomeSignDailyFragment")
        .addToBackStack("HomeSignDailyFragment").commit()
}

/**
 * After a check-in: the word of the day's calendar page (FuluContentWebActivity, dtype 101) on
 * today's word of the check-in module's list; nothing when the list gives none.
 */
fun openTodayWordPage(activity: FragmentActivity) {
    val info = ModuleConfigStore.findIntroInfo("101", GsonProvider.getGson())
    val uwid = ViewModelProvider(activity)[DailyRecommendViewModel::class.java]
        .getTodayRecommendUwid2(info?.dtype, info?.parent, info?.key) ?: return
    activity.startActivity(Intent(activity, FuluContentWebActivity::class.java)
        .putExtra("extra_page_dtype", "101").putStringArrayListExtra("extra_list_data", arrayListOf(uwid)))
}
