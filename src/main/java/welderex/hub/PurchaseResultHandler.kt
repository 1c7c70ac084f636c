/*
 * Reacts to a purchase result on the home module screen. When the screen has a dictionary type and
 * the payment succeeded, it records the book in the local book store for the logged-in user,
 * stamped with the server time.
 */
package welderex.hub

import cn.telleto.android.digitize.module.home.ui.HomeModuleWanXianChuActivity
import cn.telleto.android.digitize.repo.database.api.DatabaseApi
import com.welderex.framework.api.WelderexAppAccountApi
import com.welderex.framework.api.WelderexAppEnvApi
import com.welderex.framework.repo.pay.pojo.AppPurchaseResultInfo

/**
 * After a successful purchase, stores the book for the current user unless it is already there.
 */
class PurchaseResultHandler(
    private val activity: HomeModuleWanXianChuActivity
) : (AppPurchaseResultInfo) -> Unit {

    override fun invoke(purchaseResultInfo: AppPurchaseResultInfo) {
        val dictType = activity.dtype
        if (dictType != null && purchaseResultInfo.payStatus) {
            val uid = WelderexAppAccountApi.currentLoginUserUid
            // The existence check keeps a repeated result from saving the same book twice for one
            // user.
            if (!DatabaseApi.bookStore.hasBook(uid, dictType)) {
                val time = WelderexAppEnvApi.servertime
                DatabaseApi.bookStore.saveBook(time, dictType)
            }
        }
    }
}
