package cn.telleto.android.digitize.pojo

import com.welderex.framework.repo.network.pojo.AppBaseRequestBean

/** A server reply: state and message, plus the data a call hands back. */
open class BaseRequestBean() : AppBaseRequestBean() {
    var sdata: Any? = null

    constructor(state: Int, msg: String?) : this() {
        this.state = state
        this.msg = msg
    }
}
