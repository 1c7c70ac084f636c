package welderex.hub

import com.welderex.framework.repo.network.pojo.AppBaseRequestBean

/** The account server's answer to a WeChat sign-in: the WeChat user's nickname and avatar. */
class WeixinUserBean : AppBaseRequestBean() {
    var nickname: String? = null
    var headimgurl: String? = null
}
