/*
 * Binds video micro-lessons into compact rows holding a numbered title, a publish date and a
 * search icon whose taps go to the adapter's child-click listener.
 */
package cn.telleto.android.digitize.module.home.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import cn.telleto.android.digitize.pojo.VideoMicrolessonContentInfo
import cn.telleto.android.digitize.wys_modern_russian.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

class VideoMicrolessonSimpleAdapter : BaseQuickAdapter<VideoMicrolessonContentInfo, BaseViewHolder>(R.layout.video_microlesson_item_simple_layout, null) {

    override fun convert(helper: BaseViewHolder, item: VideoMicrolessonContentInfo?) {
        val data = item
        // A null or empty num drops the prefix. For example, num "5" gives "5： Title", while no
        // num gives just "Title".
        val preText = if (data?.num.isNullOrEmpty()) "" else "${data?.num}： "
        helper.itemView.findViewById<TextView>(R.id.tv_word).text = "$preText${data?.title}"
        helper.itemView.findViewById<TextView>(R.id.tv_update_time).text = data?.publish_date
        // Shown only when parentUwid is non-empty, the same rule as the full adapter.
        helper.itemView.findViewById<ImageView>(R.id.iv_search).visibility = if (data?.parentUwid.isNullOrEmpty()) View.GONE else View.VISIBLE
        helper.addOnClickListener(R.id.iv_search)
    }
}
