/*
 * Renders recommended word keys as rows. Each key is looked up through the word search view model,
 * and the found word's text is passed through text2Html and shown in the song typeface.
 */
package cn.telleto.android.digitize.module.dict.adapter

import androidx.appcompat.widget.AppCompatTextView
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

class FreeRecommendWordAdapter(private val viewModel: WordSearchCacheViewModel) :
    BaseQuickAdapter<String?, BaseViewHolder>(R.layout.free_recommend_word_item) {
    public override fun convert(helper: BaseViewHolder, item: String?) {
        val freeWordView = helper.itemView.findViewById<AppCompatTextView>(R.id.tv_free_word)
        var dictWord: DictWord? = null
        // The dictionary font path is loaded on every bind, before the song typeface is requested
        // by name.
        FontLoader.load(AudioAssets.dictFontPath)
        freeWordView.setTypeface(WelderexAppResApi.getTypefaceByName("font/song.ttf"))
        // A lookup that finds nothing keeps dictWord null, so null is handed to text2Html.
        dictWord = WordAudioViewModel.findWordAny(viewModel, item, 8215, 4)
        helper.setText(R.id.tv_free_word, WelderexAppStringApi.text2Html(dictWord?.word))
    }
}
