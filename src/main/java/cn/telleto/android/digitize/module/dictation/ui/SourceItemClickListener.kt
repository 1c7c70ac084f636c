/*
 * It turns a tap on a source-list row into navigation. The fragment's work type chooses between
 * the class-detail and parent-detail destinations, and the row's matching info object travels as
 * the navigation argument.
 */
package cn.telleto.android.digitize.module.dictation.ui

import androidx.core.os.bundleOf
import cn.telleto.android.digitize.wys_modern_russian.R
import welderex.hub.ClickableBindingAdapter
import welderex.hub.DictationSourceListAdapter
import welderex.hub.navigateTo

/**
 * Per-item click listener for the dictation source list: opens the class detail
 * for class sources, otherwise the parent detail.
 */
internal class SourceItemClickListener(
    private val viewModel: DictationSourceListAdapter,
    private val fragment: DictationSourceListFragment,
) : ClickableBindingAdapter.OnItemClickListener2 {
    override fun onItemClick(pos: Int) {
        // A null item list or a null entry at this position ends the click without navigating.
        val data = viewModel.items?.get(pos) ?: return
        // 9009 selects the class (group) source list
        if (fragment.workType == 9009) {
            // A class row with null group info is ignored. Otherwise, the class-detail title
            // string is passed along with the group info.
            data.groupInfo?.let {
                fragment.getNavController().navigateTo(
                    R.id.action_dictationSourceHomeFragment_to_dictationClassDetailFragment,
                    bundleOf(
                        "group_info" to it,
                        "title" to fragment.getString(R.string.class_detail),
                    ),
                )
            }
        } else {
            // All other work types use the parent info, and a null parent info is ignored the same
            // way.
            data.parentInfo?.let {
                fragment.getNavController().navigateTo(
                    R.id.action_dictationSourceHomeFragment_to_dictationParentDetailFragment,
                    bundleOf("parent_info" to it),
                )
            }
        }
    }
}
