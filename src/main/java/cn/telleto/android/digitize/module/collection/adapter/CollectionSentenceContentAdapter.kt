/*
 * Shows a flat list of title rows (type 0) and sentence rows (type 1). A sentence row loads fonts
 * and sets the pinyin typeface before its HTML text. It then shows its position over the total
 * number of sentence rows and hides the label icon. Finally it attaches a row click listener and a
 * settings click listener.
 */
package cn.telleto.android.digitize.module.collection.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import cn.telleto.android.digitize.wys_modern_russian.R
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.welderex.framework.api.WelderexAppResApi
import com.welderex.framework.api.WelderexAppStringApi
import welderex.hub.ClickDispatcher3
import welderex.hub.CollectionSubstanceSubitemOne
import welderex.hub.CollectionSubstanceSubitemTitle
import welderex.hub.FontConfig
import welderex.hub.FontLoader
import welderex.hub.SentenceClickListener

class CollectionSentenceContentAdapter protected constructor() : BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder>(null) {

    init {
        // Each item's itemType must be 0 or 1, and its class must match the cast used for that
        // type in convert.
        addItemType(0, R.layout.collection_substance_item_title)
        addItemType(1, R.layout.collection_sentence_english_item_level_content)
    }

    override fun convert(helper: BaseViewHolder, item: MultiItemEntity) {
        when (helper.itemViewType) {
            0 -> helper.setText(R.id.head_title, (item as CollectionSubstanceSubitemTitle).title)
            1 -> {
                val itemOne = item as CollectionSubstanceSubitemOne
                // Fonts are loaded before getTypefaceByName so the pinyin typeface can be
                // resolved.
                FontLoader.load(FontConfig.Companion)
                helper.setTypeface(R.id.sentence_tv, WelderexAppResApi.getTypefaceByName("font/pinyin.ttf"))
                helper.itemView.findViewById<AppCompatTextView>(R.id.sentence_tv)
                        .text = WelderexAppStringApi.text2Html(itemOne.favorite?.sentence?.word)//在pinyin引用之后再set值
                // The total is recounted over the whole list on every bind; for example, position
                // 3 among 10 sentence items shows "3/10".
                helper.itemView.findViewById<TextView>(R.id.item_position).text = "${itemOne.position}/${data.count { it.itemType == 1 }}"
                // A null favorite throws NullPointerException here, after the text and position
                // have already been set.
                itemOne.favorite!!
                val labelTrendsIV = helper.itemView.findViewById<ImageView>(R.id.label_iv)
                labelTrendsIV.visibility = View.GONE
                helper.itemView.setOnClickListener(SentenceClickListener(0, this, itemOne.favorite?.sentence))
                helper.itemView.findViewById<ImageView>(R.id.sentence_setting).setOnClickListener(
                        ClickDispatcher3(this, helper, 0, item)
                )
            }
        }
    }
}
