/*
 * Binds a two-kind index list: group header rows that show a name and a child count, and word rows
 * that show a word's parent word, an optional arrow line pointing to it, and a part-of-speech
 * symbol. convert chooses the layout from holder.itemViewType and casts the item to the pojo for
 * that type. convertPayloads handles partial refreshes: payload 776 only recolors a header's text,
 * and every other payload is ignored. Word rows with missing data fall back to showing an id or a
 * position and log an error.
 */
package cn.telleto.android.digitize.module.lesson.adapter

import androidx.core.content.ContextCompat

import cn.telleto.android.digitize.pojo.WordIndexHeaderInfo
import cn.telleto.android.digitize.pojo.WordIndexInfo
import cn.telleto.android.digitize.wys_modern_russian.R

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.welderex.framework.api.WelderexAppStringApi
import com.welderex.log.api.WelderexLogApi

import welderex.hub.DictTextProcessor

class FuluWordsIndexAdapter protected constructor() :
    BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder>(null) {

    override fun convert(holder: BaseViewHolder, item: MultiItemEntity) {
        val entity = item
        when (holder.itemViewType) {
            // header row
            9901 -> {
                // The cast throws if an item bound with view type 9901 is not a
                // WordIndexHeaderInfo, so the view type and the entity class must agree.
                val info = entity as WordIndexHeaderInfo
                holder.setText(R.id.tv_hot_word_header, info.name)
                holder.setTextColor(R.id.tv_hot_word_header, ContextCompat.getColor(mContext, R.color.font_color_main))
                // childCount is formatted into the index_head_count string resource, so that
                // resource must hold a placeholder for a number.
                holder.setText(R.id.tv_hot_word_number, mContext.getString(R.string.index_head_count, info.childCount))
            }
            // word row
            9902 -> {
                // With this library's setGone, false hides the view and true shows it, so the
                // point marker is hidden on every word row.
                holder.setGone(R.id.iv_point, false)
                // The nullable cast lets a null item reach the logging branch below, but a
                // non-null item of another class still throws here.
                val wordIndexInfo = entity as WordIndexInfo?
                if (wordIndexInfo != null){
                    if (null == wordIndexInfo.bianxiWord){
                        wordIndexInfo.bianxiWord = null
                    }
                    if (wordIndexInfo.bianxiWord != null){
                        // parentWord is normalized by DictTextProcessor and then rendered as HTML,
                        // so markup inside the stored word shows as styled text.
                        holder.setText(R.id.tv_key, WelderexAppStringApi.text2Html(DictTextProcessor.TextTools.normalizeMarkup(wordIndexInfo.bianxiWord?.parentWord)))

                        // The arrow line appears only when parentWord is non-empty. For example, a
                        // parentWord of "abc" becomes "→abc" wrapped in small tags.
                        if (!wordIndexInfo.bianxiWord?.parentWord.isNullOrEmpty()){
                            holder.setText(R.id.tv_parent_key, if (wordIndexInfo.bianxiWord?.parentWord == null) "" else WelderexAppStringApi.text2Html(DictTextProcessor.TextTools.wrapSmallTags("→${wordIndexInfo.bianxiWord?.parentWord}")))
                            holder.setGone(R.id.tv_parent_key, true)
                        }else{
                            holder.setGone(R.id.tv_parent_key, false)
                        }

                        holder.setText(R.id.tv_pos, mContext.getString(R.string.symbol, wordIndexInfo.bianxiWord?.pos ?: ""))
                    }else{
                        // The fallback shows the uwid as the key and clears the parent line and
                        // pos, so a recycled view keeps nothing from a previous word.
                        holder.setText(R.id.tv_key, wordIndexInfo.uwid.toString())
                        holder.setGone(R.id.tv_parent_key, false)
                        holder.setText(R.id.tv_pos, "")
                        WelderexLogApi.error(TAG,"WordIndexAdapter uwid=${wordIndexInfo.uwid} dictWord is null!")
                    }
                }else{
                    WelderexLogApi.error(TAG,"WordIndexAdapter info is null")
                    // A null item shows its adapter position, so the gap in the list is still
                    // visible on screen.
                    holder.setText(R.id.tv_key, holder.adapterPosition.toString())
                }
            }
        }
    }

    override fun convertPayloads(holder: BaseViewHolder, item: MultiItemEntity, payloads: MutableList<Any>) {
        val entity = item
        // Each payload is checked on its own. The base implementation is not called, so a payload
        // other than 776 changes nothing.
        payloads.forEach {
            when(it){
                // payload that refreshes the header color
                776 ->{
                    if (holder.itemViewType == 9901){
                        val headerInfo = entity as WordIndexHeaderInfo
                        // A null name turns the header main_red. Any other name gets
                        // font_color_main, the same color a full bind sets.
                        if (headerInfo.name == null){
                            holder.setTextColor(R.id.tv_hot_word_header, ContextCompat.getColor(mContext, R.color.main_red))
                        }else{
                            holder.setTextColor(R.id.tv_hot_word_header, ContextCompat.getColor(mContext, R.color.font_color_main))
                        }

                    }
                }
            }
        }
    }
}
