package welderex.hub

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import cn.telleto.android.digitize.pojo.BaseToolbarConfig
import cn.telleto.android.digitize.pojo.HomeModuleInfo
import com.google.gson.Gson
import com.welderex.framework.repo.network.pojo.GenCouponBean

/**
 * State of the VIP page (ModuleUserVipInfoFragment) and of the wallet screens: the price options,
 * the selected option, the limited-time coupon and which blocks show. The VIP page's binding reads
 * the LiveData fields directly, so they are Java fields.
 */
class UserVipViewModel : ViewModel() {

    val gson: Gson = Gson()

    @JvmField
    val showAccountView = MutableLiveData<Boolean>()

    @JvmField
    val showMemberRight = MutableLiveData<Boolean>()

    /** The selected price option. */
    @JvmField
    val priceInfoData = MutableLiveData<HomeModuleInfo.HomeModulePriceInfo.HomeModulePriceSubInfo>()

    /** The price options of the VIP grant "2051073". */
    @JvmField
    val priceInfoQuantitySubs = MutableLiveData<List<HomeModuleInfo.HomeModulePriceInfo.HomeModulePriceSubInfo>>()

    /** Coupon name and purchase message of the limited-time offer. */
    @JvmField
    val limitTimePurchaseCouponName = MutableLiveData<String>()

    @JvmField
    val showBroadcastText = MutableLiveData<Boolean>()

    /** The limited-time coupon; null hides the offer. */
    @JvmField
    val limitTimePurchaseInfo = MutableLiveData<GenCouponBean>()

    var genCoupon: GenCouponBean? = null

    val walletToolbarConfig = MutableLiveData<BaseToolbarConfig>()

    val detailToolbarConfig = MutableLiveData<BaseToolbarConfig>()

    /** What the wallet detail lists: "coupon_list" or the pocket. */
    val walletAction = MutableLiveData<String?>()

    /** Loads the coupon and the price options into the fields above. */
    suspend fun loadPrice() {
        PurchaseInfoLoader(this).loadPurchaseInfo()
    }
}
