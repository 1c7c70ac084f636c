/*
 * Binds a HotWordInfo as a ranked row showing its rank, the part of speech formatted through the
 * symbol string and the word in the song typeface, all taken from insideData.
 */
package cn.telleto.android.digitize.module.dict.adapter

import android.widget.TextView

import cn.telleto.android.digitize.pojo.HotWordInfo
import cn.telleto.android.digitize.wys_modern_russian.R

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.welderex.framework.api.WelderexAppResApi
import com.welderex.framework.api.WelderexAppStringApi

class SearchHistoryEnglishHotWordAdapter protected constructor() : BaseQuickAdapter<HotWordInfo, BaseViewHolder>(0) {
    protected override fun convert(helper: BaseViewHolder, item: HotWordInfo) {
        // A hot word has to come with its word data.
        if (item.insideData == null) {
            throw NullPointerException()
        }
        val wordInfo = item.insideData
        // The rank is the row's layout position written as text.
        helper.setText(R.id.tv_word_rank, helper.layoutPosition.toString())
        // An empty or null pos leaves the line blank. Otherwise the pos is formatted into
        // R.string.symbol and converted from HTML.
        val symbol = wordInfo?.pos
        helper.setText(
            R.id.tv_word_pinyin, if (symbol.isNullOrEmpty())
                ""
            else
                WelderexAppStringApi.text2Html(mContext.getString(R.string.symbol, wordInfo?.pos))
        )
        helper.itemView.findViewById<TextView>(R.id.tv_word_key).setTypeface(
            WelderexAppResApi.getTypefaceByName("font/song.ttf")
        )
        // An empty or null word clears the key text, so a recycled row shows no stale word.
        val word = wordInfo?.word
        helper.setText(
            R.id.tv_word_key, if (word.isNullOrEmpty())
                ""
            else
                WelderexAppStringApi.text2Html(wordInfo?.word)
        )
    }
}
