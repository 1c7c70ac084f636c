/*
 * Renders an expandable list of explanation groups, where type 0 rows are
 * ChineseExplainContentInfo headers and type 1 rows are ChineseExplainContentWord entries. A
 * header shows its title, its sub-item count and an up or down arrow matching its expanded state,
 * and passes clicks to ChineseExplainClickListener together with the adapter and holder. Each
 * entry shows its word, its creation date followed by a fixed unread label, and a VIP marker that
 * depends on whether the entry has an id.
 */
package cn.telleto.android.digitize.module.home.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import cn.telleto.android.digitize.pojo.ChineseExplainContentInfo
import cn.telleto.android.digitize.pojo.ChineseExplainContentWord
import cn.telleto.android.digitize.wys_modern_russian.R
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.entity.MultiItemEntity
import welderex.hub.ChineseExplainClickListener

class ChineseExplainAdapter protected constructor() :
    BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder>(null) {

    init {
        addItemType(0, R.layout.item_chinese_explain_content_title)
        addItemType(1, R.layout.item_chinese_explain_content_word)
    }

    override fun convert(holder: BaseViewHolder, item: MultiItemEntity?) {
        // The casts are unchecked, so each view type must receive its matching item class and a
        // non-null item, or binding throws.
        when (holder.itemViewType) {
            0 -> {
                // The divider is hidden only for the row at position 0, so the first group has no
                // line above it.
                holder.itemView.findViewById<View>(R.id.item_divider).visibility =
                    if (holder.layoutPosition == 0) View.GONE else View.VISIBLE
                val title = item as ChineseExplainContentInfo
                holder.itemView.findViewById<TextView>(R.id.tv_chinese_explain_content_title).text =
                    title.title
                holder.itemView.findViewById<TextView>(R.id.tv_chinese_explain_content_num).text =
                    title.subItems.size.toString() + "篇"
                if (title.isExpanded()) {
                    holder.itemView.findViewById<ImageView>(R.id.iv_chinese_explain_content_explain)
                        .setImageResource(R.drawable.ic_arrow_up)
                } else {
                    holder.itemView.findViewById<ImageView>(R.id.iv_chinese_explain_content_explain)
                        .setImageResource(R.drawable.ic_arrow_down)
                }
                // The tint is reapplied on every bind, after the drawable has been swapped.
                holder.itemView.findViewById<ImageView>(R.id.iv_chinese_explain_content_explain)
                    .setColorFilter(
                        ContextCompat.getColor(
                            mContext,
                            R.color.color_888888
                        )
                    )
                holder.itemView.setOnClickListener(
                    ChineseExplainClickListener(
                        title,
                        this@ChineseExplainAdapter,
                        1,
                        holder
                    )
                )
            }
            1 -> {
                val chineseExplainInfo = item as ChineseExplainContentWord
                holder.itemView.findViewById<TextView>(R.id.tv_chinese_explain_content_info).text =
                    chineseExplainInfo.word
                holder.itemView.findViewById<TextView>(R.id.tv_chinese_explain_content_date).text =
                    chineseExplainInfo.createData + " | " + mContext.getString(R.string.no_read)
                // The colour is reset on each bind because holders are recycled between rows.
                holder.itemView.findViewById<TextView>(R.id.tv_chinese_explain_content_info)
                    .setTextColor(
                        ContextCompat.getColor(
                            mContext,
                            R.color.font_color_main
                        )
                    )
                //判断是否是vip
                if (chineseExplainInfo.id != null) {
                    // Entries with a non-null id pass true to setGone for the VIP icon, and all
                    // others pass false.
                    holder.setGone(R.id.iv_vip, true)
                } else {
                    holder.setGone(R.id.iv_vip, false)
                }
                holder.itemView.findViewById<ImageView>(R.id.iv_icon)
                chineseExplainInfo.img
            }
        }
    }
}
