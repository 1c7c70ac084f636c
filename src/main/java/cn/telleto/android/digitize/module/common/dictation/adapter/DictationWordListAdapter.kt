package cn.telleto.android.digitize.module.common.dictation.adapter

import android.text.TextUtils
import cn.telleto.android.digitize.pojo.DictWord
import cn.telleto.android.digitize.wys_modern_russian.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

/**
 * The words of a dictation lesson. In [editMode] each row shows whether it is in
 * [selectedWordsContainer] and a tap on the icon toggles it; otherwise the icon is hidden.
 */
class DictationWordListAdapter(
    val selectedWordsContainer: MutableSet<DictWord> = LinkedHashSet()
) : BaseQuickAdapter<DictWord, BaseViewHolder>(R.layout.item_dictation_word_list_word, null) {

    @JvmField
    var editMode = false

    override fun convert(helper: BaseViewHolder, item: DictWord?) {
        if (item == null) return
        helper.setText(R.id.tv_key, item.word)
        helper.setText(R.id.tv_word, if (TextUtils.isEmpty(item.chn)) item.def else item.chn)
        helper.setGone(R.id.iv_image_select, editMode)
        helper.setImageResource(
            R.id.iv_image_select,
            if (selectedWordsContainer.contains(item)) R.drawable.ic_circle_selected else R.drawable.ic_circle_unclickable
        )
        helper.itemView.findViewById<android.view.View>(R.id.iv_image_select).setOnClickListener {
            if (!selectedWordsContainer.remove(item)) selectedWordsContainer.add(item)
            notifyDataSetChanged()
        }
    }
}
