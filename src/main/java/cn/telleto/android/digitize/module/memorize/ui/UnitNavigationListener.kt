/*
 * Handles a tap on a unit row. It opens the word list for that unit, passing the unit's id and a
 * display name as arguments.
 */
package cn.telleto.android.digitize.module.memorize.ui

import android.view.View
import androidx.core.os.bundleOf
import cn.telleto.android.digitize.wys_modern_russian.R
import welderex.hub.AdapterListeners
import welderex.hub.SchoolBookUnitsAdapter
import welderex.hub.safeNavigate

class UnitNavigationListener(
    private val adapter: SchoolBookUnitsAdapter,
    private val fragment: SchoolBookUnitsFragment
) : AdapterListeners.OnItemChildClickListener {
    override fun onItemClick(position: Int, v: View) {
        // If items is null or the entry at that position is null, the tap does nothing.
        adapter.items?.run {
            this[position]?.also { e ->
                fragment.requireNavController().safeNavigate(
                    R.id.action_schoolBookUnitsFragment_to_schoolBookWordsFragment,
                    bundleOf(
                        "book_id" to (e.dtype ?: e.bookId),
                        "book_name" to "${e.title} ${e.subtitle ?: ""}"
                    )
                )
            }
        }
    }
}
