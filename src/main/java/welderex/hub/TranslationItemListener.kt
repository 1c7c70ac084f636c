/*
 * Callback pair for a click and a long click on a TranslationChatContentInfo item, each receiving
 * the item that was touched.
 */
package welderex.hub

import com.welderex.lib.ocr.bean.TranslationChatContentInfo

interface TranslationItemListener {
    fun onItemClick(item: TranslationChatContentInfo)
    fun onItemLongClick(item: TranslationChatContentInfo)
}
