/*
 * Child clicks in the word index list toggle the clicked row's expansion in the fragment, using
 * only the position.
 */
package welderex.hub

import android.view.View
import cn.telleto.android.digitize.module.dict.ui.WordIndexV5ListFragment

internal class WordIndexItemClickListener(private val fragment: WordIndexV5ListFragment) : AdapterListeners.OnItemChildClickListener {
    override fun onItemChildClick(position: Int, view: View) {
        fragment.expandOrCollapseItem(position)
    }
}
