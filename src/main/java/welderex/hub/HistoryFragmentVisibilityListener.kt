/*
 * Receives a visibility flag and, through the fragment's launch on the main dispatcher, starts a
 * coroutine that passes the fragment and flag to searchHistoryVisibility.
 */
package welderex.hub

import cn.telleto.android.digitize.module.dict.ui.SearchEnglishHistoryFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * 功能：v5版本搜索历史界面回调，在主线程中启动协程
 */
class HistoryFragmentVisibilityListener(val fragment: SearchEnglishHistoryFragment) :
    Function1<Boolean, Unit> {
    override fun invoke(isVisibleToUser: Boolean) {
        fragment.launch(
            Dispatchers.Main,
            block = { searchHistoryVisibility(fragment, isVisibleToUser) }
        )
    }


}
