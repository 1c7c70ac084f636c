package cn.telleto.android.digitize.pojo

import com.welderex.framework.repo.network.pojo.AppBaseRequestBean

/** Reply of the call limits: per api the number of calls a day. */
class LimitBean : AppBaseRequestBean() {
    var limited_list: List<Limit>? = null
    var is_ext: Int = 0

    fun is_ext(): Boolean = is_ext == 1

    class Limit {
        var api: String? = null
        var limit: Int = 0
    }
}
