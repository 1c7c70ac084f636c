package welderex.hub

import com.welderex.framework.base.AppBaseApplication
import com.welderex.framework.repo.network.pojo.AppBaseRequestBean

/**
 * The account server's user-info calls. The maker's account service is not available in this
 * build, so every call answers a failed state with the "not available" message.
 */
class UserInfoRepository private constructor() {

    /** Reloads the signed-in user's info from the account server. */
    fun updateUserInfo(): AppBaseRequestBean =
        AppBaseRequestBean(0, AppBaseApplication.application.getString(cn.telleto.android.digitize.wys_modern_russian.R.string.sdkmod_not_available))

    // --- c6-purchase: WeChat sign-in ---
    /**
     * Signs in with a WeChat authorization [code] (and its [state]). WeChat sign-in goes through
     * the maker's account service, which is not available in this build: the answer is a failed
     * state with the "not available" message.
     */
    fun weixinLogin(code: String, state: String): WeixinUserBean = WeixinUserBean().apply {
        this.state = 0
        msg = AppBaseApplication.application.getString(cn.telleto.android.digitize.wys_modern_russian.R.string.sdkmod_not_available)
    }

    companion object {
        val instance: UserInfoRepository by lazy { UserInfoRepository() }
    }
}
