/*
 * Binds the home page's featured-column rows. Each row is a card sized from the screen width, with
 * a network cover loaded from item.img behind a placeholder, a title in a script font, the publish
 * date, the period number and a new tag on free items. The card's size is recomputed on every
 * bind.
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

import welderex.hub.AppConfig
import welderex.hub.DimenUtils

class HomeCharacteristicColumnAdapter : BaseQuickAdapter<VideoMicrolessonContentInfo, BaseViewHolder>(R.layout.home_characteristic_columns_item_layout, null) {

    override fun convert(helper: BaseViewHolder, item: VideoMicrolessonContentInfo?) {
        WelderexAppUiApi.loadNetImage(helper.itemView.findViewById<ImageView>(R.id.iv_video_cover), item?.img, R.drawable.ic_whsy)
        helper.itemView.findViewById<TextView>(R.id.tv_title).text = item?.title
        // typefaceLazy is computed the first time a row binds and is reused for every later row.
        helper.itemView.findViewById<TextView>(R.id.tv_title).typeface = typefaceLazy.value
        helper.itemView.findViewById<TextView>(R.id.tv_publish_date).text = item?.publish_date
        helper.itemView.findViewById<TextView>(R.id.tv_period).text = item?.num
        if (item?.isFree == true) {
            helper.itemView.findViewById<ImageView>(R.id.iv_daily_study).visibility = View.VISIBLE
            helper.itemView.findViewById<ImageView>(R.id.iv_daily_study).setImageResource(R.drawable.ic_tag_new)
        } else {
            helper.itemView.findViewById<ImageView>(R.id.iv_daily_study).visibility = View.GONE
        }
        helper.itemView.let {
            // For example, on a 1080 px wide screen where dp2px turns 20 dp into 60 px, the width
            // is 1020 and the height 688 after truncation.
            it.layoutParams = it.layoutParams.apply {
                val screenWidth = mContext.resources.getDisplayMetrics().widthPixels
                val margin = DimenUtils.baseDimen
                val itemWidth = screenWidth - DimenUtils.DimenConverter.dp2px(mContext, 20f)
                width = itemWidth.toInt()
                // keep the 1600:1080 cover aspect ratio
                height = (itemWidth * 1080 / 1600).toInt()
            }
        }
    }

    /**
     * Calls AppConfig.getInstance() before looking up the font, and Kotlin's default lazy mode
     * makes the first computation synchronized.
     */
    val typefaceLazy = lazy {
        AppConfig.getInstance()
        WelderexAppResApi.getTypefaceByName("font/foundscript.ttf")
    }
}
