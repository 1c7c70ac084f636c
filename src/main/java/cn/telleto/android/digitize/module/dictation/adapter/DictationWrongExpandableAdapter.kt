/*
 * Shows the wrong-word book as an expandable list. Header rows give a dictation task's title and
 * word count with an up or down arrow. Child rows hold a nested word list, a sound icon and, in
 * edit mode, a selection circle. Each layout resource id serves as both view type and layout, and
 * convert dispatches on it. Every new data set is expanded right after it is set.
 */
package cn.telleto.android.digitize.module.dictation.adapter

import android.view.View
import android.widget.ImageView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import cn.telleto.android.digitize.module.dictation.ui.DictationWrongWordsActivity
import cn.telleto.android.digitize.widgets.AudioImageView
import cn.telleto.android.digitize.wys_modern_russian.R
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.entity.MultiItemEntity
import welderex.hub.SelectableItem
import welderex.hub.WrongWordClickListener
import welderex.hub.WrongWordExpandableItem

/**
 * 错词本
 */
class DictationWrongExpandableAdapter constructor(mContext: DictationWrongWordsActivity) :
    BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder>(emptyList()) {
    /**
     * These animation frames are handed to every child row's sound icon before that icon is reset.
     */
    val soundDrawables = intArrayOf(
        R.drawable.ic_sound_dictation_horn1,
        R.drawable.ic_sound_dictation_horn2,
        R.drawable.ic_sound_dictation_horn3
    )

    var editMode = false

    init {
        this.mContext = mContext
        // Each item type is registered with its layout id as the key, so items must report these
        // ids as their type.
        addItemType(R.layout.dictation_wrong_word_item, R.layout.dictation_wrong_word_item)
        addItemType(R.layout.view_dictation_wrong_item, R.layout.view_dictation_wrong_item)
    }

    /**
     * Passed on to each child item only outside edit mode.
     */
    var listener: SelectableItem.SelectListener? = null

    abstract class SelectListener {
        abstract fun onSelectChanged(position: Int, isSelected: Boolean)
    }

    var selectListener: SelectListener? = null
    override fun convert(helper: BaseViewHolder, item: MultiItemEntity) {

        when (helper.itemViewType) {
            R.layout.dictation_wrong_word_item -> {
                item as WrongWordExpandableItem
                val title = item.dictationTask.title
                // Throws if the task has no body. The subtitle is the body size as text.
                val count = item.dictationTask.body!!.size.toString()

                helper.setText(R.id.suggest_head_title, title)
                helper.setText(R.id.suggest_head_sub_title, count)
                if (item.isExpanded) {
                    helper.setImageResource(
                        R.id.suggest_header_arrow,
                        R.drawable.ic_arrow_drop_up_24dp
                    )
                } else {
                    helper.setImageResource(
                        R.id.suggest_header_arrow,
                        R.drawable.ic_arrow_drop_down_24dp
                    )
                }
                // A new click handler is created on every bind, tied to this holder, item and
                // adapter.
                helper.itemView.setOnClickListener(WrongWordClickListener(helper, item, this))
            }
            R.layout.view_dictation_wrong_item -> {
                item as SelectableItem
                val rv: RecyclerView = helper.getView(R.id.rv_dictation_wrong_words_list)

                val selector: ImageView = helper.getView(R.id.iv_dictation_wrong_selector)
                val wordSoundImageView: AudioImageView = helper.getView(R.id.fiv_dictation_wrong_sound)

                wordSoundImageView.setDrawableArr(soundDrawables)
                wordSoundImageView.reset()

                // Each child item carries its own adapter, which is attached to the nested list
                // here.
                rv.adapter = item.adapter
                // Edit mode clears the item's listener, and normal mode gives it the adapter's
                // listener. Because of this, a change to editMode only takes effect on the next
                // bind.
                if (editMode) {
                    selector.visibility = View.VISIBLE
                    if (item.isSelected) {
                        selector.setImageResource(R.drawable.ic_check_circle_green_24dp)
                        selector.setColorFilter(ContextCompat.getColor(mContext, R.color.main_red))
                    } else {
                        selector.setImageResource(R.drawable.ic_radio_button_unchecked_black_24dp)
                        selector.setColorFilter(ContextCompat.getColor(mContext, R.color.font_color_hint))
                    }
                    item.listener = null
                } else {
                    selector.visibility = View.GONE
                    item.listener = listener
                }
                // Each bind hides the progress bar and shows the sound icon, whose clicks go to
                // the child-click listener.
                helper.setGone(R.id.dictation_wrong_progress_bar, false)
                helper.setGone(R.id.fiv_dictation_wrong_sound, true)
                helper.addOnClickListener(R.id.fiv_dictation_wrong_sound)
            }
        }
    }


    /**
     * Calls expandAll right after replacing the data, so every group starts expanded.
     */
    override fun setNewData(data: MutableList<MultiItemEntity>?) {
        super.setNewData(data)
        expandAll()
    }
}
