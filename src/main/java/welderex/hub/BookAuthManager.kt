package welderex.hub

import com.welderex.framework.api.WelderexAppAuthApi

/** Whether the user holds a grant (book, module or membership). */
class BookAuthManager private constructor() {

    fun isAuthorized(grant: String?, online: Boolean): Boolean = WelderexAppAuthApi.isAuthorize(grant, online)

    companion object {
        val instance: BookAuthManager by lazy { BookAuthManager() }
    }
}
