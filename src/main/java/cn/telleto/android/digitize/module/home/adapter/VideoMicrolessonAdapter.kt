/*
 * Binds video micro-lesson entries into rows with a network cover, a title in a script typeface, a
 * period line, a publish date, an optional search icon and a daily-study tag. The tag's visibility
 * and image come from the item's isFree flag combined with dailyStudyMap, which is keyed by item
 * id and read on each bind. Taps on the search icon are reported through the adapter's child-click
 * listener.
 */
package cn.telleto.android.digitize.module.home.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import cn.telleto.android.digitize.pojo.VideoMicrolessonContentInfo
import cn.telleto.android.digitize.wys_modern_russian.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.welderex.framework.api.WelderexAppResApi
import com.welderex.framework.api.WelderexAppUiApi
import java.util.HashMap

class VideoMicrolessonAdapter : BaseQuickAdapter<VideoMicrolessonContentInfo, BaseViewHolder>(R.layout.video_microlesson_item_layout, null) {
    var dailyStudyMap: HashMap<String, Boolean>? = null
    /**
     * Loaded once on first bind and reused for every row.
     */
    private val customTypeface by lazy { WelderexAppResApi.getTypefaceByName("font/foundscript.ttf") }

    override fun convert(helper: BaseViewHolder, item: VideoMicrolessonContentInfo?) {
        val data = item
        val cover = helper.itemView.findViewById<ImageView>(R.id.iv_video_cover)
        WelderexAppUiApi.loadNetImage(cover, data?.img, R.drawable.ic_whsy)
        helper.itemView.findViewById<TextView>(R.id.tv_title).text = data?.title
        helper.itemView.findViewById<TextView>(R.id.tv_title).typeface = customTypeface

        // Shows something like "3：Greetings", joining num and title with a full-width colon. A
        // null field prints as "null".
        helper.itemView.findViewById<TextView>(R.id.tv_period).text = "${data?.num}：${data?.title}"
        helper.itemView.findViewById<TextView>(R.id.tv_publish_date).text = data?.publish_date
        // The search icon appears only for items with a non-empty parentUwid.
        helper.itemView.findViewById<ImageView>(R.id.iv_search).visibility = if (data?.parentUwid.isNullOrEmpty()) View.GONE else View.VISIBLE
        // add tag for daily study features
        if (data?.isFree == true) {
            helper.itemView.findViewById<ImageView>(R.id.iv_daily_study).visibility = View.VISIBLE
            if (dailyStudyMap?.get(data.id) == true) {
                helper.itemView.findViewById<ImageView>(R.id.iv_daily_study).setImageResource(R.drawable.ic_tag_selected)
            } else {
                helper.itemView.findViewById<ImageView>(R.id.iv_daily_study).setImageResource(R.drawable.ic_tag_new)
            }
        } else if (dailyStudyMap?.get(data?.id) == true) {
            helper.itemView.findViewById<ImageView>(R.id.iv_daily_study).visibility = View.VISIBLE
            helper.itemView.findViewById<ImageView>(R.id.iv_daily_study).setImageResource(R.drawable.ic_tag_selected)
        } else {
            helper.itemView.findViewById<ImageView>(R.id.iv_daily_study).visibility = View.GONE
        }
        // Registers the icon for the adapter's child-click callback, so the hosting screen handles
        // the search tap.
        helper.addOnClickListener(R.id.iv_search)
    }
}
