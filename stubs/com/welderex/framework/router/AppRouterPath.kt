// Stand-in for the maker's SDK constants com.welderex.framework.router.AppRouterPath (not served by
// any registry): route paths of the maker's pages.
package com.welderex.framework.router

object AppRouterPath {
    const val ACCOUNT_LOGIN_EMAIL_PATH = "/account/login_email"
}
