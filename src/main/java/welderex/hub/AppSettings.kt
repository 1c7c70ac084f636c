package welderex.hub

import com.welderex.framework.api.WelderexAppAuthApi

/**
 * The user's standing for a grant: getBoolean(grant, online) answers whether the grant is
 * authorized (the auth API; in this build no grant is paid, so it answers false).
 */
class AppSettings private constructor() {

    fun getBoolean(grant: String?, isOnline: Boolean): Boolean =
        WelderexAppAuthApi.isAuthorize(grant, isOnline)

    companion object {
        @JvmStatic
        val instance: AppSettings = AppSettings()
    }
}
