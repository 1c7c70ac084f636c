/*
 * Binds ranked hot words to rows showing the rank, the word text, and either a part-of-speech
 * label or a pronunciation. A row uses the word already attached to its HotWordInfo, or else looks
 * its uwid up through the view model. When neither gives a word, it posts a rebind of the same
 * item after 100 ms so convert runs again and retries.
 */
package cn.telleto.android.digitize.module.dict.adapter

import android.graphics.Typeface
import cn.telleto.android.digitize.pojo.HotWordInfo
import cn.telleto.android.digitize.wys_modern_russian.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.welderex.framework.api.WelderexAppResApi
import com.welderex.framework.api.WelderexAppStringApi
import welderex.hub.AudioAssets
import welderex.hub.CollectionUtils
import welderex.hub.FontLoader
import welderex.hub.WordAudioViewModel
import welderex.hub.findWordAny
import welderex.hub.WordSearchCacheViewModel

class HotWordAdapter(data: ArrayList<HotWordInfo>?, viewModel: WordSearchCacheViewModel) :
    BaseQuickAdapter<HotWordInfo, BaseViewHolder>(R.layout.layout_hot_word_item, data) {
    private val viewModel: WordSearchCacheViewModel? = viewModel

    public override fun convert(holder: BaseViewHolder, hotWordInfo: HotWordInfo) {
        var dictWord = hotWordInfo.insideData
        if (dictWord == null && viewModel == null) {
            // With no attached word and no view model nothing can be shown yet; the item's index
            // is found again when the delayed call runs.
            holder.itemView.postDelayed({ notifyItemChanged(data.indexOf(hotWordInfo)) }, 100L)
        } else {
            if (dictWord == null) {
                // viewModel is non-null here because the branch above already caught the case
                // where both are null.
                dictWord = WordAudioViewModel.findWordAny(viewModel!!, hotWordInfo.uwid, 8215, 4)
            }
            if (dictWord == null) {
                holder.itemView.postDelayed({ notifyItemChanged(data.indexOf(hotWordInfo)) }, 100L)
            } else {
                // The rank is the 1-based adapter position, so the first row shows 1.
                holder.setText(R.id.tv_word_rank, (holder.adapterPosition + 1).toString())
                // Without a part of speech, the row shows the first pronunciation's pinyin in the
                // pinyin font, or an empty string when there is none. Otherwise it shows the pos
                // formatted with R.string.symbol.
                val posOrPronStr: CharSequence = if (dictWord.pos.isNullOrEmpty()) {//true为空，false有值 //音标 //符号
                    // 加载音标字体
                    FontLoader.load(AudioAssets.dictFontPath)
                    holder.setTypeface(R.id.tv_word_pinyin, WelderexAppResApi.getTypefaceByName("font/pinyin.ttf"))
                    val dictPronList = dictWord.dictPronList
                    if (dictPronList != null) {
                        CollectionUtils.firstOrNull(dictPronList)?.pinyin ?: ""
                    } else {
                        ""
                    }
                } else {//true为空，false有值 //音标 //符号
                    // This resets any typeface a reused row may still carry from the pinyin
                    // branch.
                    holder.setTypeface(R.id.tv_word_pinyin, Typeface.DEFAULT)
                    WelderexAppStringApi.text2Html(mContext.getString(R.string.symbol, dictWord.pos))
                }
                holder.setText(R.id.tv_word_pinyin, posOrPronStr)

                val wordKey: CharSequence = if (!dictWord.word.isNullOrEmpty()) {
                    if (WelderexAppStringApi.text2Html(dictWord.word).toString().contains("\n")) {
                        WelderexAppStringApi.text2Html(dictWord.word).toString().replace("\n", "")
                    } else {
                        WelderexAppStringApi.text2Html(dictWord.word)
                    }
                } else {
                    ""
                }
                holder.setText(R.id.tv_word_key, wordKey)
            }
        }
    }

}
