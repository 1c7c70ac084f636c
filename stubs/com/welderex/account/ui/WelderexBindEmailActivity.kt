// Stand-in for the maker's SDK screen com.welderex.account.ui.WelderexBindEmailActivity (bind an e-mail address, not served by
// any registry). There is no account server here: the page says the service is not available.
package com.welderex.account.ui

import com.welderex.sdkmod.StandInActivity
import kotlin.reflect.KProperty

open class WelderexBindEmailActivity : StandInActivity() {
    companion object {
        @JvmField
        val delegatedProperties: Array<KProperty<Any?>> = emptyArray()
    }
}
