/*
 * Shows each history word as a row. The item string is looked up with
 * WordAudioViewModel.findWordAny through the view model given at construction, and the found
 * entry's word is rendered as HTML.
 */
package cn.telleto.android.digitize.module.home.adapter

import cn.telleto.android.digitize.module.home.vm.HomeModelViewModel
import cn.telleto.android.digitize.wys_modern_russian.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.welderex.framework.api.WelderexAppStringApi
import welderex.hub.WordAudioViewModel
import welderex.hub.findWordAny

class HomeHistoryWordAdapter(private val viewModel: HomeModelViewModel) :
    BaseQuickAdapter<Any?, BaseViewHolder>(R.layout.home_history_word_item) {

    override fun convert(helper: BaseViewHolder, item: Any?) {
        // Items must be non-null Strings; anything else throws.
        val word: String = item as String
        val findWordAny = WordAudioViewModel.findWordAny(viewModel, word, 8215, 4)
        helper.setText(
            R.id.tv_history_word,
            WelderexAppStringApi.text2Html(findWordAny?.word)
        )
    }
}
