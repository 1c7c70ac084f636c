/*
 * Finds the adapter position of the tapped row through the fragment's RecyclerView, selects that
 * page, then closes the drawer when the fragment sits in a NativeBookActivity.
 */
package welderex.hub

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import cn.telleto.android.digitize.module.nativebook.ui.NativeBookActivity
import cn.telleto.android.digitize.module.nativebook.ui.NativeBookDirectoryFragment
import cn.telleto.android.digitize.wys_modern_russian.R

/** A tap on a directory row opens its page and closes the drawer. */
class DirectoryItemClickListener(private val fragment: NativeBookDirectoryFragment) : View.OnClickListener {
    override fun onClick(v: View) {
        val list = fragment.view?.findViewById<RecyclerView>(R.id.recycleView) ?: return
        val position = list.getChildAdapterPosition(v)
        // A row being removed or not yet laid out reports NO_POSITION, and such a tap is dropped.
        if (position == RecyclerView.NO_POSITION) return
        fragment.selectPage(position, false)
        (fragment.activity as? NativeBookActivity)?.setDrawerOpen(false)
    }
}
