/*
 * Sets the fragment's history view to GONE or VISIBLE from the flag and skips a null view.
 */
package welderex.hub

import android.view.View
import cn.telleto.android.digitize.module.dict.ui.SearchEnglishHistoryFragment

suspend fun searchHistoryVisibility(fragment: SearchEnglishHistoryFragment, visible: Boolean) {
  fragment.historyView?.apply { visibility = if((visible)) View.GONE else View.VISIBLE }
}
