/*
 * Shows each string in tv_hand_writing_chinese using the song typeface, loading the dictionary
 * font path before that typeface is fetched on every bind.
 */
package cn.telleto.android.digitize.module.dict.adapter

import cn.telleto.android.digitize.wys_modern_russian.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.welderex.framework.api.WelderexAppResApi
import welderex.hub.AudioAssets
import welderex.hub.EmptyLists
import welderex.hub.FontLoader

class HandWriteWordAdapter : BaseQuickAdapter<String, BaseViewHolder>(
    R.layout.item_input_hand_writing_chinese,
    EmptyLists.EMPTY
) {
    /**
     * Typeface and text are both set on each bind because row views are reused, and the typeface
     * is set before the text.
     */
    public override fun convert(baseViewHolder: BaseViewHolder, character: String) {
        FontLoader.load(AudioAssets.dictFontPath)
        baseViewHolder.setTypeface(R.id.tv_hand_writing_chinese, WelderexAppResApi.getTypefaceByName("font/song.ttf"))
        baseViewHolder.setText(R.id.tv_hand_writing_chinese, character)
    }
}
