package welderex.hub

import cn.telleto.android.digitize.module.home.ui.HomeModuleWanXianChuActivity

/**
 * 刷新当前显示的 PaymentFragment 视图。
 */
internal class PaymentFragmentAction(
    private val activity: HomeModuleWanXianChuActivity
) : () -> Unit {
    override fun invoke() {
        // Does nothing when no payment fragment is held.
        activity.paymentFragment?.refreshView()
    }
}
