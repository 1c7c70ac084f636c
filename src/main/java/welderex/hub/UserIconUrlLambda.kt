package welderex.hub

import com.welderex.framework.api.WelderexAppAccountApi

/** The signed-in user's head image address, "" when none. */
class UserIconUrlLambda private constructor() : () -> String {
    override fun invoke(): String = WelderexAppAccountApi.getLoginUserInfo()?.iconUrl.orEmpty()

    companion object {
        @JvmField val INSTANCE = UserIconUrlLambda()
    }
}
