/*
 * Binds a two-type list of course keywords: keyword rows show a word with its pinyin and
 * definition, a divider and two icons, and content rows show one rich-text block. Each item's
 * itemType picks the row layout, and convert fills the row after casting the item to the matching
 * data class. Taps on the video and dtype icons go to the host through two callback properties,
 * which must be assigned before those taps do anything.
 */
package cn.telleto.android.digitize.module.home.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import cn.telleto.android.digitize.module.home.vm.HomeModelViewModel
import cn.telleto.android.digitize.pojo.CourseDifficultFulldataInfo
import cn.telleto.android.digitize.pojo.CourseKeywordLearningInfo
import cn.telleto.android.digitize.wys_modern_russian.R

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.welderex.framework.api.WelderexAppResApi
import com.welderex.framework.api.WelderexAppStringApi

import welderex.hub.AppConfig
import welderex.hub.FontLoader

class CourseKeywordLearingAdapter(viewmodel: HomeModelViewModel) : BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder>(null) {

    init {
        // 1: keyword item, 0: content item
        addItemType(1, R.layout.course_keyword_learning_item)
        addItemType(0, R.layout.course_keyword_learning_content_item)
    }

    override fun convert(helper: BaseViewHolder, item: MultiItemEntity?) {
        // A null item or an unknown type matches no branch, so a recycled row keeps whatever it
        // showed before.
        when (item?.itemType) {
            0 -> {
                val keywordItemEntity = item as? CourseDifficultFulldataInfo
                helper.itemView.findViewById<TextView>(R.id.keyword_content).text = WelderexAppStringApi.text2Html(keywordItemEntity?.info)
            }
            1 -> {
                // The divider is hidden only on the row at position 0, so the list starts without
                // a top line.
                helper.itemView.findViewById<View>(R.id.item_divider).visibility = if (helper.layoutPosition == 0) View.GONE else View.VISIBLE
                (item as? CourseKeywordLearningInfo)?.let { keywordItemEntity ->
                    FontLoader.load(AppConfig)
                    helper.itemView.findViewById<TextView>(R.id.tv_course_keyword).typeface = WelderexAppResApi.getTypefaceByName("font/pinyin.ttf")
                    helper.itemView.findViewById<TextView>(R.id.tv_course_keyword).text = WelderexAppStringApi.text2Html(mContext.getString(R.string.course_keyword_word_content,
                            keywordItemEntity.word, keywordItemEntity.pinyin ?: "", keywordItemEntity.def ?: ""))
                    // The dtype icon shows only when dtype is neither null nor empty.
                    if (keywordItemEntity.dtype.isNullOrEmpty()) {
                        helper.itemView.findViewById<ImageView>(R.id.iv_dtype_icon).visibility = View.GONE
                    } else {
                        helper.itemView.findViewById<ImageView>(R.id.iv_dtype_icon).visibility = View.VISIBLE
                    }
                    // Listeners are replaced on every bind so a recycled row reports the entity it
                    // now shows; while the callback is null the tap does nothing.
                    helper.itemView.findViewById<ImageView>(R.id.iv_play_video).setOnClickListener {
                        onPlayVideoClick?.invoke(keywordItemEntity)
                    }
                    helper.itemView.findViewById<ImageView>(R.id.iv_dtype_icon).setOnClickListener {
                        onDtypeIconClick?.invoke(keywordItemEntity)
                    }
                }
            }
        }
    }

    /**
     * Set by the host after construction; it receives the keyword whose video icon was tapped.
     */
    var onPlayVideoClick: ((CourseKeywordLearningInfo) -> Unit)? = null
    var onDtypeIconClick: ((CourseKeywordLearningInfo) -> Unit)? = null
}
