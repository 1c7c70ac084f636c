/*
 * Maps a lazy-list item to a key, always returning null for any input.
 */
package welderex.hub

import androidx.compose.foundation.lazy.LazyListItemInfo

object LazyItemKeys {
  @JvmStatic
  fun getItemKey(info: LazyListItemInfo): Any? {
    return null
  }
}
