package welderex.hub

import cn.telleto.android.digitize.module.dict.ui.WordPageFragment
import cn.telleto.android.digitize.repo.web.js.tsShareTask

/**
 * Run in the page's own scope when the word screen's share button is tapped: opens the share
 * panel for the page's word, as the page's own share link (ts_share) does.
 */
class FragmentRefreshTask(private val fragment: WordPageFragment) {
    operator fun invoke() {
        val uwid = fragment.currentUwid ?: return
        val bridge = fragment.jsInterface ?: return
        tsShareTask(bridge, uwid, bridge.viewModel?.findWordAny(uwid))
    }
}
