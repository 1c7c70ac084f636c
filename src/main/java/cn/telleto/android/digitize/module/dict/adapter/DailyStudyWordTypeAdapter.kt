/*
 * Shows each string item as the text of the tv_word_type view in its row, with no lookup or
 * formatting applied.
 */
package cn.telleto.android.digitize.module.dict.adapter

import cn.telleto.android.digitize.wys_modern_russian.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

class DailyStudyWordTypeAdapter protected constructor() :
    BaseQuickAdapter<String, BaseViewHolder>(0) {
    public override fun convert(holder: BaseViewHolder, wordType: String) {
        holder.setText(R.id.tv_word_type, wordType)
    }
}
