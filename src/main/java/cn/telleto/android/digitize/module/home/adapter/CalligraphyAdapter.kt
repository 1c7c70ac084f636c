/*
 * Builds a two-level course list in which unit titles (type 100) and lesson rows (type 101) sit
 * flat in the adapter's data. A title's lessons are present only while that title is expanded.
 * convert draws each lesson as played, unlocked or flagged by looking up its id in the maps and
 * list assigned from outside, so these must be set before binding. toggleChildren removes or
 * inserts a title's lessons in place and sends matching range notifications so the list animates.
 */
package cn.telleto.android.digitize.module.home.adapter

import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import cn.telleto.android.digitize.pojo.CourseContentBean
import cn.telleto.android.digitize.pojo.CourseContentDataInfo
import cn.telleto.android.digitize.widgets.AutoWrapTextView
import cn.telleto.android.digitize.wys_modern_russian.R
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.welderex.framework.api.WelderexAppResApi
import welderex.hub.FontConfig
import welderex.hub.FontLoader
import welderex.hub.ToggleChildrenClickListener

class CalligraphyAdapter : BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder>(null) {

    /**
     * Maps a lesson id to its unlocked flag; a missing map, a missing id or a non-true value all
     * count as locked.
     */
    var freeLessonMap: Map<String?, Boolean?>? = null

    /**
     * Maps a lesson id to its played flag, which drives the title colour, the status colour and
     * the status text.
     */
    var playedMap: Map<String, Boolean>? = null

    /**
     * Lesson ids checked to toggle the update_red_point view.
     */
    var redPointIds: List<String>? = null

    init {
        // 单元标题
        addItemType(100, R.layout.item_module_unit_title)
        // 硬笔条目
        addItemType(101, R.layout.item_module_calligraphy)
    }

    override fun convert(holder: BaseViewHolder, item: MultiItemEntity?) {
        if (item == null) return
        when (holder.itemViewType) {
            100 -> {
                (item as? CourseContentBean)?.apply {

                    holder.setText(R.id.tv_unit_title, dataItem?.title)
                    //初始化箭头
                    holder.getView<ImageView>(R.id.iv_arrow)?.animate()?.rotation(if (isShowChild) 270f else 90f)
                            ?.setDuration(0)?.start()

                    holder.itemView.setOnClickListener(ToggleChildrenClickListener(this,
                            this@CalligraphyAdapter, 1, holder))
                }
            }

            101 -> {
                val bean: CourseContentDataInfo? = (item as? CourseContentBean)?.dataItem
                // True only when the map holds true for this id; a null map, bean or id yields
                // false.
                val isPlayed: Boolean = playedMap?. get(bean?.id) == true

                holder.itemView.findViewById<AutoWrapTextView>(R.id.tv_calligraphy_title).apply {
                    FontLoader.loadFont(FontConfig.Pinyin)
                    typeface = WelderexAppResApi.getTypefaceByName("font/pinyin.ttf")
                }.also {
                    it.text = bean?.title
                    it.setTextColor(
                            if (isPlayed) ContextCompat.getColor(mContext, R.color.collection_remark_word)
                            else ContextCompat.getColor(mContext, R.color.font_color_main))
                }

                holder.itemView.findViewById<TextView>(R.id.tv_calligraphy_time).text = bean?.time

                holder.setText(R.id.tv_study_status, if (isPlayed) R.string.video_has_play else R.string.video_have_not_play)

                holder.setTextColor(R.id.tv_study_status, ContextCompat.getColor(mContext,
                        if (isPlayed) R.color.collection_remark_word
                        else R.color.font_color_hint))

                // 是否已解锁
                if (freeLessonMap?.get(bean?.id) == true) {
                    holder.setImageResource(R.id.iv_calligraphy_play, R.drawable.kc_play)
                    holder.setGone(R.id.tv_calligraphy_play, true)
                } else {
                    holder.setImageResource(R.id.iv_calligraphy_play, R.drawable.ic_lock_outline)
                    holder.setGone(R.id.tv_calligraphy_play, false)
                }

                // Registers the play area with the adapter's child-click callback instead of
                // handling the tap here.
                holder.addOnClickListener(R.id.ll_calligraphy_play)

                if (redPointIds?.contains(bean?.id) == true) {
                    holder.setGone(R.id.update_red_point, true)
                } else {
                    holder.setGone(R.id.update_red_point, false)
                }
            }
        }
    }

    companion object {

        /**
         * 点击一级标题时，折叠该标题下所有条目
         * 再次点击一级标题时，展示所有条目
         */
        @JvmStatic
        fun toggleChildren(
                courseContentBean: CourseContentBean,
                alphabeticalAdapter: CalligraphyAdapter,
                holder: BaseViewHolder
        ) {
            if (courseContentBean.isShowChild) {
                courseContentBean.isShowChild = false
                val newData: MutableList<MultiItemEntity> = mutableListOf()
                val preDataSize: Int = if (null != alphabeticalAdapter.data) {
                    alphabeticalAdapter.data.size
                } else {
                    0
                }
                // Keeps every item whose parentId differs from this title's id. Items that are not
                // CourseContentBean read as null, so they would also be dropped if the title's own
                // id were null.
                alphabeticalAdapter.data?.forEach {
                    // 保留不属于该标题的条目
                    if ((it as? CourseContentBean)?.dataItem?.parentId != courseContentBean?.dataItem?.id) {
                        newData.add(it)
                    }
                }
                alphabeticalAdapter.data?.clear()
                alphabeticalAdapter.data?.addAll(newData)
                // The range starts right after the title and counts the removed items, which is
                // correct only when the children sit directly below it. Example: with 10 items and
                // a title at position 2 that has 3 children, 7 items remain and 3 are removed
                // starting at position 3.
                alphabeticalAdapter.notifyItemRangeRemoved(
                        holder.bindingAdapterPosition + 1,
                        preDataSize - alphabeticalAdapter.data.size)
            } else {
                courseContentBean.isShowChild = true
                val newData: MutableList<MultiItemEntity> = mutableListOf()
                courseContentBean.dataItem?.subid?.forEach {
                    val childItem = CourseContentBean()
                    // Stamping parentId here is what lets a later collapse find and remove these
                    // rows.
                    it.parentId = courseContentBean.dataItem?.id
                    childItem.dataItem = it
                    newData.add(childItem)
                }
                // Data indexes exclude header views, while adapter positions include them.
                // Example: with one header and the title at adapter position 3, the children go to
                // data index 3 and the insertion is notified from position 4.
                alphabeticalAdapter.data
                        .addAll(holder.bindingAdapterPosition - alphabeticalAdapter.headerLayoutCount + 1, newData)
                alphabeticalAdapter.notifyItemRangeInserted(
                        holder.bindingAdapterPosition + 1,
                        courseContentBean.dataItem?.subid?.size ?: 0)
            }
            holder.getView<ImageView>(R.id.iv_arrow)?.animate()?.rotation(if (courseContentBean?.isShowChild == true) 270f else 90f)
                    ?.setDuration(300)?.start()
        }
    }
}
