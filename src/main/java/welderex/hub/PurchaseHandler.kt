package welderex.hub

import android.content.Intent
import androidx.fragment.app.FragmentActivity
import com.welderex.framework.repo.pay.pojo.AppPurchaseResultInfo
import org.json.JSONArray

/**
 * 商店购买处理接口。
 */
interface PurchaseHandler {

    /**
     * 启动购买流程，结果通过 callback 返回。
     */
    fun startPurchase(
        activity: FragmentActivity?,
        productId: String?,
        orderId: String?,
        productType: String?,
        payload: String?,
        autoRenew: Boolean?,
        skuDetails: JSONArray?,
        useIapv6: Boolean,
        uid: String?,
        extra: String?,
        callback: ((AppPurchaseResultInfo) -> Unit)?
    )

    /**
     * 处理购买返回结果。
     */
    fun handleResult(context: Any?)

    /**
     * 按商品 ID 启动购买流程，结果通过 callback 返回。
     */
    fun startPurchaseById(
        activity: FragmentActivity?,
        productId: String,
        playsub: Int,
        chnl: String,
        chnlOrderId: String,
        callback: ((AppPurchaseResultInfo) -> Unit)?
    )

    /**
     * 多个商品的购买流程，结果通过 callback 返回。
     */
    fun startBatchPurchase(
        activity: FragmentActivity?,
        productIds: List<String>?,
        orderId: String?,
        productType: String?,
        payload: String?,
        autoRenew: Boolean?,
        skuDetails: JSONArray?,
        useIapv6: Boolean,
        uid: String?,
        extra: String?,
        callback: ((AppPurchaseResultInfo) -> Unit)?
    )

    /**
     * 查询当前购买状态。
     */
    fun queryPurchases(activity: FragmentActivity)

    /**
     * 分发 Activity 结果。
     */
    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?)
}
