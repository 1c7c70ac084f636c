package welderex.hub

import com.welderex.framework.api.WelderexAppAuthApi

/** Purchase rules of the VIP page. */
object LogicApi {
    /**
     * Whether the user may take the upgrade offer, which needs the grant [grant] (for example
     * "2051072", the V5 edition) to be authorised.
     */
    fun canFreeBuy(grant: String?, isOnline: Boolean): Boolean =
        WelderexAppAuthApi.isAuthorize(grant, isOnline)
}
