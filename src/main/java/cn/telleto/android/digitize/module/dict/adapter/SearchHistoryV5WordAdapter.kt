/*
 * Shows search-history rows. Each stored string is looked up through findWordThenUnfold, and the
 * row shows the definition for the current display mode and the word. The delete icon is
 * registered as a child click, so the adapter's child-click listener handles removal.
 */
package cn.telleto.android.digitize.module.dict.adapter

import cn.telleto.android.digitize.wys_modern_russian.R

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.welderex.framework.api.WelderexAppStringApi

import welderex.hub.PrefValue
import welderex.hub.WordSearchCacheViewModel

class SearchHistoryV5WordAdapter(private val dictSource: WordSearchCacheViewModel?) : BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_history, null) {
    /**
     * Same PrefValue key "072" and default 1 as briefInterpretation in
     * OcrClickWordShowListAdapter, so both lists use one display-mode setting.
     */
    private val showType by PrefValue("072", 1)

    override fun convert(helper: BaseViewHolder, item: String) {
        val words = item
        val wordData = dictSource?.findWordThenUnfold(words)
        // A string with no cached entry, or a null source, gives an empty definition line.
        val data = wordData?.getDefine(showType) ?: ""
        val pinyin = wordData?.word
        val word = wordData?.word

        helper.setText(R.id.historyParaphraseTV, WelderexAppStringApi.text2Html(data.toString()))
        helper.setText(R.id.historyWordTV, if (pinyin.isNullOrEmpty()) "" else WelderexAppStringApi.text2Html(pinyin))
        helper.setText(R.id.historyWordTV, if (word.isNullOrEmpty()) "" else WelderexAppStringApi.text2Html(word))
        // Registers the delete icon with BaseQuickAdapter's child-click mechanism, so taps reach
        // the listener set on the adapter rather than a handler here.
        helper.addOnClickListener(R.id.deleteSingleIV)
    }
}
