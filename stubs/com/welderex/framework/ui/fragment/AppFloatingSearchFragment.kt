// Stand-in for the maker's SDK fragment com.welderex.framework.ui.fragment.AppFloatingSearchFragment
// (not served by any registry): the base of the search input panels, with the listener through
// which the host page supplies its input pages and state.
package com.welderex.framework.ui.fragment

import androidx.fragment.app.Fragment
import com.welderex.framework.constant.AppInputType

open class AppFloatingSearchFragment : Fragment() {

    interface OnFloatingSearchListener {
        fun getHandWritingFragment(): Fragment?
        fun getVoiceInputFragment(): Fragment?
        fun onClose()
        fun getInputType(): AppInputType?
        fun isSearchEmpty(): Boolean
    }

    var onFloatingSearchListener: OnFloatingSearchListener? = null
}
