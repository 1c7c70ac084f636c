/*
 * Receives a sort choice from the sort popup, maps its index to a stored code in the shared
 * preference, refreshes the fragment's content and closes the popup.
 */
package cn.telleto.android.digitize.module.pad

import android.widget.PopupWindow

import com.welderex.log.api.WelderexLogApi

import welderex.hub.PreferenceSetting
import welderex.hub.SortPopupWindow

class SortOrderListener(
    private val fragment: CollectionWordsPadFragment,
    //保存排序的方式
    private val sortOption: PreferenceSetting<Int>
) : SortPopupWindow.SortChangeListener {
    // 通过传入的委托读写已保存的排序方式
    private var savedSort: Int by sortOption

    override fun onSortChanged(sort: Int) {
        val sortChoice: Int = when (sort) {
            0 -> 10012
            1 -> 10013
            2 -> 10010
            3 -> 10011
            4 -> 10014
            5 -> 10015
            else -> 10016
        }
        savedSort = sortChoice
        WelderexLogApi.uLog("生词页选择排序方式:$savedSort")
        // When the fragment's content type is 5, indexes 4 and above all store 10016; for example,
        // index 4 first stores 10014 and is then overwritten.
        if (
            (fragment.contentType == 5) && (sort >= 4)
        ) {
            savedSort = 10016
        }
        fragment.refreshMainContentData2()
        val popup: PopupWindow? = fragment.paramSource
        popup?.dismiss()
    }
}
