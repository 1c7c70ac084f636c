package welderex.hub

import com.welderex.framework.api.WelderexAppAccountApi
import com.welderex.framework.repo.db.pojo.AppAccountInfo

/** The signed-in account; an empty account when nobody is signed in. */
object AccountStore {
    fun getAccountInfo(): AppAccountInfo = WelderexAppAccountApi.getLoginUserInfo() ?: AppAccountInfo()
    fun getCurrentAccount(): AppAccountInfo = getAccountInfo()
}
