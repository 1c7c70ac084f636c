package cn.telleto.android.digitize.pojo

import com.welderex.framework.repo.network.pojo.AppBaseRequestBean

/**
 * Reply of the module prices: the purchasable items per key (each whole, as the callers read it
 * back from ModuleConfigStore), pay channels and the data's md5.
 */
class HomeModulePriceRequestInfo : AppBaseRequestBean() {
    var purchasable_items: Map<String, HomeModuleInfo.HomeModulePriceInfo?>? = null
    var ctypes: List<String>? = null
    var md5: String? = null
    var purchase_survey_url: String? = null

    class PriceItem {
        var dtype: String? = null
    }
}
