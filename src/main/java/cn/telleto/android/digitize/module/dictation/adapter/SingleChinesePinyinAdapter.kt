/*
 * Binds each ChinesePinyinEntity to a list row that shows its wordKey with its wordPinyin beneath,
 * both in a song typeface loaded once on first use. The colour of the text depends on
 * selectedPosition and the entity's noSvgFlag. Replacing the data through setNewData clears the
 * selection, so a fresh list starts with no row highlighted.
 */
package cn.telleto.android.digitize.module.dictation.adapter

import android.graphics.Typeface
import androidx.core.content.ContextCompat
import cn.telleto.android.digitize.pojo.ChinesePinyinEntity
import cn.telleto.android.digitize.wys_modern_russian.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.welderex.framework.api.WelderexAppResApi

class SingleChinesePinyinAdapter(list: List<ChinesePinyinEntity>?) :
    BaseQuickAdapter<ChinesePinyinEntity, BaseViewHolder>(R.layout.view_dictation_chinese_item, list) {

    /**
     * -1 means no row is selected. It is compared with helper.adapterPosition in convert, so any
     * value outside the list's range highlights nothing.
     */
    var selectedPosition = -1
    var showPinyin = true
    private val typeface : Typeface by lazy { WelderexAppResApi.getTypefaceByName("font/song.ttf") }

    override fun setNewData(data: List<ChinesePinyinEntity>?) {
        selectedPosition = -1
        super.setNewData(data)
    }

    override fun convert(helper: BaseViewHolder, item: ChinesePinyinEntity) {

        val chinesePinyinEntity = item
        helper.setText(R.id.tv_dictation_chinese_text, chinesePinyinEntity.wordKey)
            .setTextColor(R.id.tv_dictation_chinese_text, ContextCompat.getColor(mContext,
                when {
                    // The branches are checked in order, so selection wins over noSvgFlag. For
                    // example, a selected row with noSvgFlag true still shows main_red.
                    helper.adapterPosition == selectedPosition -> R.color.main_red
                    chinesePinyinEntity.noSvgFlag -> R.color.font_color_hint
                    else -> R.color.font_color_main
                }
            ))
            .setText( R.id.tv_dictation_chinese_pinyin,chinesePinyinEntity.wordPinyin)
            .setGone(R.id.tv_dictation_chinese_pinyin,
                !chinesePinyinEntity.wordPinyin.isNullOrEmpty() && showPinyin)
            .setTypeface(typeface, R.id.tv_dictation_chinese_text, R.id.tv_dictation_chinese_pinyin)
    }

}
