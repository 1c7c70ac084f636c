// Stand-in for the maker's SDK class com.welderex.framework.repo.config.AppNativeApi (not served by
// any registry): the maker checks the app's signing token in a native library, which is not here.
// The check stays in force: the stand-in accepts no token.
package com.welderex.framework.repo.config

object AppNativeApi {
    @JvmStatic
    fun g(token: String?): Boolean = false
}
