// Stand-in for the maker's SDK screen com.welderex.account.ui.WelderexSetUserNameActivity (set the user name, not served by
// any registry). There is no account server here: the page says the service is not available.
package com.welderex.account.ui

import com.welderex.sdkmod.StandInActivity
import kotlin.reflect.KProperty

open class WelderexSetUserNameActivity : StandInActivity() {
    companion object {
        @JvmField
        val propertyDelegates: Array<KProperty<Any?>> = emptyArray()
    }
}
