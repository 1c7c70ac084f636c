/*
 * Opens WordSearchV5Activity for the tapped row with a WordExtraInfo of its uwid and detail type
 * "detail_type_index". Heading rows without a uwid, and positions getItem cannot find, do nothing.
 */
package welderex.hub

import android.content.Intent
import android.view.View
import cn.telleto.android.digitize.module.dict.ui.WordIndexV5ListFragment
import cn.telleto.android.digitize.module.dict.ui.WordSearchV5Activity
import cn.telleto.android.digitize.pojo.WordExtraInfo

/** A tap on a word of the index's content list opens the word's page. */
class SidebarItemClickListener(private val fragment: WordIndexV5ListFragment) : AdapterListeners.OnItemChildClickListener {
    override fun onItemChildClick(position: Int, view: View) {
        val item = fragment.sidebarAdapter.getItem(position) ?: return
        val uwid = item.uwid ?: return
        // Only the uwid is passed; no other field of the row reaches the page.
        val extra = WordExtraInfo(uwid)
        val intent = Intent(fragment.requireContext(), WordSearchV5Activity::class.java)
        intent.putExtra("extra_data", extra)
        intent.putExtra("detail_type", "detail_type_index")
        fragment.startActivity(intent)
    }
}
