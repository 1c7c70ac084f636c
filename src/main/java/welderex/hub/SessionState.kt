package welderex.hub

import com.welderex.framework.api.WelderexAppAccountApi

/** The user's session: active while a user is signed in. */
class SessionState {
    fun isActive(): Boolean = WelderexAppAccountApi.isLogin()

    companion object {
        val current: SessionState get() = SessionState()
    }
}
