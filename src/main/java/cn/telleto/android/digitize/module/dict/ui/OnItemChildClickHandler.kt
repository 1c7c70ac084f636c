/*
 * Forwards a child-view click in the reference list to the fragment, which opens the clicked row's
 * detail by uwid; a missing item or null uwid does nothing.
 */
package cn.telleto.android.digitize.module.dict.ui

import android.view.View

import cn.telleto.android.digitize.pojo.FuluCkxxData

import welderex.hub.AdapterListeners
import welderex.hub.FuluCkxxAdapter

class OnItemChildClickHandler(private val adapter: FuluCkxxAdapter, private val fragment: FuluCkxxListRvFragment): AdapterListeners.OnItemChildClickListener {
    override fun onItemChildClick(position: Int, view: View) {
        (adapter.getItem(position) as FuluCkxxData?)?.uwid
                ?.let { fragment.openFuluCkxxDetail(it) }
    }
}
