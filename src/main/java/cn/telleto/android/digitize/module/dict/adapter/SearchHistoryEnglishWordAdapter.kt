/*
 * Shows the user's search history, where each item is a stored search string. convert looks the
 * string up through WordSearchCacheViewModel.findWordThenUnfold with 8215 and shows either the
 * part of speech or the pronunciation, followed by the word itself.
 */
package cn.telleto.android.digitize.module.dict.adapter

import cn.telleto.android.digitize.wys_modern_russian.R

import android.graphics.Typeface
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.welderex.framework.api.WelderexAppResApi
import com.welderex.framework.api.WelderexAppStringApi

import welderex.hub.CollectionUtils
import welderex.hub.WordSearchCacheViewModel

class SearchHistoryEnglishWordAdapter(private val dictSource: WordSearchCacheViewModel?) : BaseQuickAdapter<String, BaseViewHolder>(R.layout.search_history_word_item_layout, null) {
    override fun convert(helper: BaseViewHolder, item: String?) {
        val word = item
        // The lookup runs only for a non-empty string with a source present. Otherwise wordInfo is
        // null and both text views are cleared.
        val wordInfo = if (!word.isNullOrEmpty() && dictSource != null) {
            dictSource.findWordThenUnfold(word, 8215)
        } else null
        val symbol = wordInfo?.pos
        helper.setText(
            R.id.tv_word_pinyin,
            if (symbol.isNullOrEmpty()) {
                helper.setTypeface(R.id.tv_word_pinyin, WelderexAppResApi.getTypefaceByName("font/pinyin.ttf"))
                // The displayed pronunciation is the pinyin of toPronounce4Disp's result, or blank
                // when the word has no pronunciation list.
                wordInfo?.dictPronList?.let { CollectionUtils.toPronounce4Disp(it) }?.pinyin ?: ""
            } else {
                helper.setTypeface(R.id.tv_word_pinyin, Typeface.DEFAULT)
                WelderexAppStringApi.text2Html(mContext.getString(R.string.symbol, wordInfo?.pos))
            }
        )
        helper.setText(
            R.id.tv_word_key, if (wordInfo?.word.isNullOrEmpty())
                ""
            else
                WelderexAppStringApi.text2Html(wordInfo?.word)
        )
    }
}
