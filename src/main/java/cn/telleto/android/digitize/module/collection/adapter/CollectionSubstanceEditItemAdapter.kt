/*
 * Binds each CollectionSubstanceSubitemOne in the folder edit list. It applies the song typeface
 * to the word view and the pinyin typeface to the time view. The sentence word is set as HTML and
 * the time view is hidden. Row clicks go to EditItemClickListener, and the checkbox drawable
 * mirrors the item's checked flag.
 */
package cn.telleto.android.digitize.module.collection.adapter

import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatCheckBox
import cn.telleto.android.digitize.wys_modern_russian.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.welderex.framework.api.WelderexAppResApi
import com.welderex.framework.api.WelderexAppStringApi
import welderex.hub.CollectionSubstanceSubitemOne
import welderex.hub.EditItemClickListener
import welderex.hub.FontConfig
import welderex.hub.FontLoader

/**
 * @Description 收藏夹夹编辑页面列表适配器
 **/
class CollectionSubstanceEditItemAdapter protected constructor() : BaseQuickAdapter<Any, BaseViewHolder>(R.layout.collection_english_substance_edit_item) {

    override fun convert(helper: BaseViewHolder, item: Any) {
        // Items of any other type throw ClassCastException.
        val itemOne = item as CollectionSubstanceSubitemOne
        // Fonts are loaded before each typeface lookup so the named font files resolve.
        FontLoader.load(FontConfig.Companion)
        helper.setTypeface(
                R.id.content_word,
                WelderexAppResApi.getTypefaceByName("font/song.ttf")
        )
        FontConfig.load()
        helper.setTypeface(
                R.id.content_time,
                WelderexAppResApi.getTypefaceByName("font/pinyin.ttf")
        )
        helper.itemView.findViewById<TextView>(R.id.content_word)
                .text = WelderexAppStringApi.text2Html(itemOne.favorite?.sentence?.word)//在pinyin引用之后再set值
        helper.itemView.findViewById<TextView>(R.id.content_time)
                .visibility = View.GONE
        // The listener gets the item, the adapter and the holder, so it can change the checked
        // state and refresh this row.
        helper.itemView.setOnClickListener(EditItemClickListener(item, this, helper))
        // The checkbox image is set only from checked during binding, so a changed flag shows only
        // after the row is bound again.
        if (itemOne.checked) {
            helper.itemView.findViewById<AppCompatCheckBox>(R.id.content_check)
                    .setButtonDrawable(R.drawable.ic_select_circle)
        } else {
            helper.itemView.findViewById<AppCompatCheckBox>(R.id.content_check)
                    .setButtonDrawable(R.drawable.ic_unselect_circle)
        }
    }
}
