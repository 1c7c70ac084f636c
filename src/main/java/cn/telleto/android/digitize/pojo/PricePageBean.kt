package cn.telleto.android.digitize.pojo

import com.welderex.framework.repo.network.pojo.AppBaseRequestBean

/** Reply of the price pages: per page kind the pages whose resources changed, by id. */
class PricePageBean : AppBaseRequestBean() {
    var pages: Map<String, ProductResourceInfo>? = null
    var npages: Map<String, ProductResourceInfo>? = null
    var hongbaopages: Map<String, ProductResourceInfo>? = null
}
