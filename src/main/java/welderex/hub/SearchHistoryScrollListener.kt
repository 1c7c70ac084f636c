/*
 * Scroll listener for a search-history fragment: each scroll calls the base handler and checks
 * whether the fragment's activity is a WordSearchV5Activity, taking no further action. A detached
 * fragment has a null activity, which fails the check.
 */
package welderex.hub

import androidx.recyclerview.widget.RecyclerView
import cn.telleto.android.digitize.module.dict.ui.SearchEnglishHistoryFragment
import cn.telleto.android.digitize.module.dict.ui.WordSearchV5Activity

/**
 * 搜索历史滚动监听器
 */
class SearchHistoryScrollListener(
    private val fragment: SearchEnglishHistoryFragment
) : RecyclerView.OnScrollListener() {

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)
        val activity = fragment.activity
        if (activity is WordSearchV5Activity) {
            // 搜索页面在滚动时无需额外处理
        }
    }
}
