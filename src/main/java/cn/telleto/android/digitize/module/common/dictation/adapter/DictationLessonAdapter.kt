/*
 * Lists lessons by id, resolving each id to a MemorizeDictInfo through lessonProvider at bind time
 * and drawing its title, word count and description. Selection lives in selectedLessons, an
 * insertion-ordered set. In multi-select mode, tapping either the row or its icon toggles
 * membership. In single-select mode, the icon replaces the selection and a row tap goes to
 * selectListener instead. completeListener runs after every icon tap and every multi-select row
 * tap, and the description view is forwarded as a child click.
 */
package cn.telleto.android.digitize.module.common.dictation.adapter

import android.widget.ImageView
import android.widget.TextView
import cn.telleto.android.digitize.pojo.MemorizeDictInfo
import cn.telleto.android.digitize.wys_modern_russian.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.welderex.framework.api.WelderexAppStringApi
import java.util.LinkedHashSet

class DictationLessonAdapter(@JvmField val multiSelect: Boolean) : BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_dictation_select_lesson, null) {
    @JvmField var selectListener: ((MemorizeDictInfo) -> Unit)? = null
    var completeListener: (() -> Unit)? = null
    var lessonProvider: ((id: String) -> MemorizeDictInfo?)? = null
    @JvmField val selectedLessons = LinkedHashSet<MemorizeDictInfo>()

    /**
     * Multi-select and single-select use different selected drawables. Membership follows the
     * equals and hashCode of MemorizeDictInfo.
     */
    fun updateSelectIcon(helper: BaseViewHolder, entity: MemorizeDictInfo) {
        if (selectedLessons.contains(entity)) {
            helper.itemView.findViewById<ImageView>(R.id.iv_image_select).setImageResource(
                if (multiSelect) R.drawable.ic_circle_selected
                else R.drawable.ic_select
            )
        } else {
            helper.itemView.findViewById<ImageView>(R.id.iv_image_select).setImageResource(R.drawable.ic_circle_unclickable)
        }
    }

    override fun convert(helper: BaseViewHolder, item: String) {
        // If no provider is set, or it returns null for this id, the row is left as inflated or
        // recycled.
        lessonProvider?.invoke(item)?.apply {
            updateSelectIcon(helper, this)
            helper.itemView.findViewById<TextView>(R.id.btn_unit_title).text = mContext.getString(
                R.string.dictation_item_word_other, title?.plus("  ") ?: "", subtitle ?: ""
            )
            // A null or empty selectList shows the empty tips instead of desc. Example: three
            // entries and desc "x" render as "3 词 : x", with x in grey.
            val desc = if (selectList?.isNotEmpty() != true)
                mContext.getString(R.string.dictation_word_list_empty_tips)
            else desc ?: ""
            helper.itemView.findViewById<TextView>(R.id.btn_unit_desc).text =
                WelderexAppStringApi.text2Html("%s 词 : <font color=\"#999999\">%s</font>".format(selectList?.size ?: 0, desc))
            helper.addOnClickListener(R.id.btn_unit_desc)
            helper.itemView.findViewById<ImageView>(R.id.iv_image_select).setOnClickListener {
                if (selectedLessons.contains(this)) selectedLessons.remove(this)
                else {
                    // Single-select keeps at most one lesson by clearing the set before adding,
                    // but only this row's icon is redrawn here.
                    if (!multiSelect) selectedLessons.clear()
                    selectedLessons += this
                }
                updateSelectIcon(helper, this)
                completeListener?.invoke()
            }
            helper.itemView.setOnClickListener {
                if (multiSelect) {
                    if (selectedLessons.contains(this)) selectedLessons.remove(this)
                    else selectedLessons += this
                    updateSelectIcon(helper, this)
                    completeListener?.invoke()
                } else selectListener?.invoke(this)
            }
        }
    }
}
