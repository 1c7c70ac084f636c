package welderex.hub

import android.view.View
import cn.telleto.android.digitize.module.common.dictation.adapter.DictationAddWordAdapter
import cn.telleto.android.digitize.pojo.DictWord
import cn.telleto.android.digitize.wys_modern_russian.R
import com.chad.library.adapter.base.BaseViewHolder

/**
 * The add/remove icon of a search row on the add-words page: the page's listener adds or removes
 * [word], then the icon shows the new state.
 */
class SelectWordClickListener(
    private val adapter: DictationAddWordAdapter,
    private val word: DictWord,
    private val helper: BaseViewHolder,
) : View.OnClickListener {
    override fun onClick(v: View?) {
        adapter.wordSelectedListener?.invoke(word)
        helper.setImageResource(
            R.id.iv_image_select,
            if (adapter.selectedUwids.contains(word.uwid)) R.drawable.ic_dictation_delete else R.drawable.ic_dictation_add
        )
    }
}
