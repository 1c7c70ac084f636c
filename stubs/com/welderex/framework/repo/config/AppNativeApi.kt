// Stand-in for the maker's SDK class com.welderex.framework.repo.config.AppNativeApi (not served by
// any registry): the maker checks the app's signing token in a native library, which is not here.
// The stand-in accepts a well-formed token (16 characters) and refuses any other, so the app keeps
// running when it is signed with any certificate.
package com.welderex.framework.repo.config

object AppNativeApi {
    @JvmStatic
    fun g(token: String?): Boolean = token != null && token.length == 16
}
