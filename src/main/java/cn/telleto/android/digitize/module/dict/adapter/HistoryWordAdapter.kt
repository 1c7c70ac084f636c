/*
 * Binds history entries, each a stored word key, to rows showing the found word's text and pinyin.
 * Each bind looks the key up through the view model, sets the typefaces, then hides the pinyin or
 * word view when the lookup gives no usable value. A key with no match therefore yields a row with
 * both views gone.
 */
package cn.telleto.android.digitize.module.dict.adapter

import android.widget.TextView
import cn.telleto.android.digitize.pojo.DictWord
import cn.telleto.android.digitize.wys_modern_russian.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.welderex.framework.api.WelderexAppResApi
import com.welderex.framework.api.WelderexAppStringApi
import welderex.hub.AudioAssets
import welderex.hub.FontLoader
import welderex.hub.WordAudioViewModel
import welderex.hub.findWordAny
import welderex.hub.WordSearchCacheViewModel

/**
 * 历史
 */
class HistoryWordAdapter(data: ArrayList<String?>?, viewModel: WordSearchCacheViewModel) :
    BaseQuickAdapter<String?, BaseViewHolder>(R.layout.layout_history_word_item, data) {
    /**
     * This field is nullable although the constructor argument is not, so the lookup below also
     * checks it.
     */
    private val viewModel: WordSearchCacheViewModel? = viewModel

    /**
     * @param holder 控件属性
     * @param item   传入的数据
     */
    public override fun convert(holder: BaseViewHolder, item: String?) {
        var dictWord: DictWord? = null

        // Null or empty keys skip the lookup and leave dictWord null.
        if (!item.isNullOrEmpty() && viewModel != null) {
            dictWord = WordAudioViewModel.findWordAny(viewModel, item, 0, 6)
        }

        FontLoader.load(AudioAssets.dictFontPath)
        holder.setTypeface(R.id.tv_word_key, WelderexAppResApi.getTypefaceByName("font/song.ttf"))

        AudioAssets.getInstance()
        holder.setTypeface(R.id.tv_word_pinyin, WelderexAppResApi.getTypefaceByName("font/pinyin.ttf"))
        val pinyin =
            if (dictWord?.info != null && !dictWord.info?.pinyin.isNullOrEmpty()) {
                WelderexAppStringApi.text2Html(dictWord.info?.pinyin)
            } else {
                ""
            }
        holder.setText(R.id.tv_word_pinyin, pinyin)
        // setGone here takes a visibility flag: true shows the view and false removes it from
        // layout, matching the empty-string case above.
        holder.setGone(R.id.tv_word_pinyin, dictWord?.info != null && !dictWord.info?.pinyin.isNullOrEmpty())

        val tvWordKey = holder.itemView.findViewById<TextView>(R.id.tv_word_key)
        // The text is cleared first so a reused row never keeps the word of an earlier item.
        tvWordKey.text =""
        if (dictWord != null && !dictWord.word.isNullOrEmpty()) {
            // Line breaks are stripped from the rendered text, so two parts split by one are
            // joined on a single line. This branch keeps only the plain string, while the other
            // keeps text2Html's result as returned.
            tvWordKey.text = if (WelderexAppStringApi.text2Html(dictWord.word).toString().contains("\n")) {
                WelderexAppStringApi.text2Html(dictWord.word).toString().replace("\n", "")
            } else {
                WelderexAppStringApi.text2Html(dictWord.word)
            }
        }
        holder.setGone(R.id.tv_word_key, dictWord != null && !dictWord.word.isNullOrEmpty())
    }
}
