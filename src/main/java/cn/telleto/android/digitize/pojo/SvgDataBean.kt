package cn.telleto.android.digitize.pojo

import com.welderex.framework.repo.network.pojo.AppBaseRequestBean

/** Reply of an svg request: the svg and its md5. */
class SvgDataBean : AppBaseRequestBean() {
    var svg: String? = null
    var md5: String? = null
}
