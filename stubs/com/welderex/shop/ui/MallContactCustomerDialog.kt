// Stand-in for the maker's SDK dialog com.welderex.shop.ui.MallContactCustomerDialog (not served
// by any registry): a plain dialog fragment; customer service of the shop is not part of this
// build.
package com.welderex.shop.ui

import androidx.fragment.app.DialogFragment
import kotlin.reflect.KProperty

open class MallContactCustomerDialog : DialogFragment() {
    companion object {
        @JvmField
        val propertyDelegates: Array<KProperty<Any?>> = emptyArray()
    }
}
