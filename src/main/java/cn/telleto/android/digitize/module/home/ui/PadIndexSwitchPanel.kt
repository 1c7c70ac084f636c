package cn.telleto.android.digitize.module.home.ui

import android.app.AlertDialog
import android.app.Dialog
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.telleto.android.digitize.module.home.adapter.MemorizeColumnAdapter
import cn.telleto.android.digitize.pojo.StudyCategoryChildBean
import cn.telleto.android.digitize.wys_modern_russian.R
import welderex.hub.ListSharedViewModel

/**
 * The pad index page's switch panel: the book grid of ListSharedViewModel. The pad home shows it
 * while PadMainHomeViewModel.switchState holds true (the index page's switch button) and closes it
 * on false (the index page posts that when a new index name arrives). A book tapped is handed to
 * the index page through BookSelectionHandler; a "more" row shows all books or the first three.
 */
class PadIndexSwitchPanel : DialogFragment() {
    private val searchViewModel: ListSharedViewModel by activityViewModels()
    val columnAdapter = MemorizeColumnAdapter(ArrayList())

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val handler = BookSelectionHandler((requireActivity() as MainPadActivity).englishSearchFragment)
        val list = RecyclerView(requireContext())
        list.layoutManager = LinearLayoutManager(requireContext())
        columnAdapter.bindToRecyclerView(list)
        columnAdapter.selectedBookId = searchViewModel.loadIndexSetting(302).indexKey
        columnAdapter.setOnItemClickListener { adapter, _, position ->
            val child = adapter.getItem(position) as? StudyCategoryChildBean ?: return@setOnItemClickListener
            if (child.itemType == 102) {
                searchViewModel.loadWords(columnAdapter.selectedBookId, 302, 3, !child.expanded)
            } else {
                handler(child)
            }
        }
        searchViewModel.bookList.observe(this) { columnAdapter.setNewData(ArrayList(it)) }
        searchViewModel.loadWords(columnAdapter.selectedBookId, 302, 3, false)
        return AlertDialog.Builder(requireContext()).setTitle(R.string.title_switch_index).setView(list).create()
    }

    companion object {
        private const val TAG = "pad_index_switch_panel"

        /** Opens the panel on [show] (once), otherwise closes it if open. */
        fun showOrHide(fragmentManager: FragmentManager, show: Boolean) {
            val panel = fragmentManager.findFragmentByTag(TAG) as? PadIndexSwitchPanel
            if (!show) {
                panel?.dismiss()
            } else if (panel == null) {
                PadIndexSwitchPanel().show(fragmentManager, TAG)
            }
        }
    }
}
