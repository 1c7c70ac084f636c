/*
 * A callable action that asks the activity's current payment fragment to refresh its view, and
 * does nothing while that fragment is null.
 */
package welderex.hub

import cn.telleto.android.digitize.module.home.ui.HomeModuleWanXianChuActivity
import cn.telleto.android.digitize.pojo.HomeModuleInfo

/**
 * 刷新当前显示的 PaymentFragment 视图。
 */
internal class PaymentFragmentAction(
    private val activity: HomeModuleWanXianChuActivity,
    private val moduleInfo: HomeModuleInfo?
) : () -> Unit {
    override fun invoke() {
        activity.paymentFragment?.refreshView()
    }
}
