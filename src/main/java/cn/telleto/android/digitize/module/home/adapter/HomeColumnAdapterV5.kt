/*
 * Binds home module cards in a grid, where each item is cast to HomeModuleIntroInfo. Its cover is
 * loaded from the packed UI resources, with a bundled drawable as the fallback, and its title is
 * set. The dtype decides what the subtitle line and the red dot show, using the memorizeInfo and
 * redPointVisible fields, so the caller must set these before the rows bind or are refreshed. Each
 * card's size is recomputed from the screen width and height on every bind.
 */
package cn.telleto.android.digitize.module.home.adapter

import android.graphics.BitmapFactory
import androidx.core.content.ContextCompat
import cn.telleto.android.digitize.pojo.HomeModuleInfo
import cn.telleto.android.digitize.pojo.HomeModuleMemorizeBean
import cn.telleto.android.digitize.wys_modern_russian.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.welderex.log.api.WelderexLogApi
import welderex.hub.AssetStore
import welderex.hub.AudioAssets

class HomeColumnAdapterV5 :
    BaseQuickAdapter<Any?, BaseViewHolder>(R.layout.home_column_item_content_v5_layout, null) {

    /**
     * 听习历史
     */
    var memorizeInfo: HomeModuleMemorizeBean? = null

    /**
     * 是否有收藏
     */
    var redPointVisible: Boolean? = null

    /**
     * Lazy, so the width is read from mContext on the first bind and the cached value is reused
     * for every later card.
     */
    private val screenWidth: Int by lazy { mContext.resources?.displayMetrics!!.widthPixels }
    private val screenHeight by lazy { mContext.resources?.displayMetrics!!.heightPixels }

    override fun convert(helper: BaseViewHolder, item: Any?) {
        // A null item passes the cast and the let block is skipped, so the row keeps whatever it
        // showed before. Any non-null item of another type throws ClassCastException.
        val homeModuleIntroInfo = item as HomeModuleInfo.HomeModuleIntroInfo?
        homeModuleIntroInfo?.let {
            // The default cover is set first so a recycled row cannot keep the previous card's
            // image when neither lookup below finds one.
            helper.setImageResource(R.id.iv_item_icon, R.drawable.cover_module_default)
            // 模块封面图
            val bytes = AssetStore.openResources(AudioAssets.assetsDir, ".ui_resources")?.run { readBytes(it.cover) }
            // Missing or empty bytes fall back to coverResId. Bytes that fail to decode keep the
            // default cover and do not try the fallback.
            if (bytes != null && bytes.isNotEmpty()) {
                val bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.size)
                if (bitmap != null) {
                    helper.setImageBitmap(R.id.iv_item_icon, bitmap)
                }
            } else {
                val resId = AudioAssets.getInstance().coverResId(it.cover)
                // An id of zero or less means no bundled drawable matched, so the default cover
                // stays.
                if (resId > 0) {
                    helper.setImageResource(R.id.iv_item_icon, resId)
                }
            }
            // 模块标题
            helper.setText(R.id.tv_item_name, it.title)
            // In setGone, true shows the view and false hides it. Every branch sets both
            // tv_item_num and the red dot, so recycled rows never keep stale visibility.
            when (it.dtype) {
                "1" -> {
                    helper.setGone(R.id.tv_item_num, false)
                    if (redPointVisible == true) {
                        helper.setGone(R.id.collect_red_point_image, true)
                    } else {
                        helper.setGone(R.id.collect_red_point_image, false)
                    }
                }
                "3" -> {
                    helper.setGone(R.id.tv_item_num, true)
                    // The review count shows only when memorizeInfo exists and has at least one
                    // unit info; wordCount fills the format. Otherwise the empty-review text is
                    // shown.
                    if (memorizeInfo != null && !memorizeInfo?.unitInfos.isNullOrEmpty()) {
                        helper.setText(
                            R.id.tv_item_num,
                            mContext.getString(R.string.review_today_format, memorizeInfo?.wordCount)
                        )
                    } else {
                        helper.setText(R.id.tv_item_num, mContext.getString(R.string.review_empty_title))
                    }
                    helper.setTextColor(R.id.tv_item_num, ContextCompat.getColor(mContext, R.color.color_4cffffff))
                    helper.setGone(R.id.collect_red_point_image, false)
                }
                "4" -> {
                    helper.setGone(R.id.tv_item_num, true)
                    helper.setText(R.id.tv_item_num, mContext.getString(R.string.upgrade_to_six_hint1))
                    helper.setTextColor(R.id.tv_item_num, ContextCompat.getColor(mContext, R.color.color_ffffdc68))
                    helper.setGone(R.id.collect_red_point_image, false)
                }
                else -> {
                    helper.setGone(R.id.tv_item_num, false)
                    helper.setGone(R.id.collect_red_point_image, false)
                }
            }
            // 设置尺寸
            helper.itemView.apply {
                val params = layoutParams
                // Example: a 1080 px wide screen gives a 486 px card width.
                params.width = (screenWidth * 0.45).toInt()
                WelderexLogApi.info(TAG, "screenWidth = $screenWidth screenHeight = $screenHeight")
                // 按屏幕高度调整宽高比
                if (screenHeight < 1500) {
                    params.height = (params.width * 0.65).toInt()
                } else if (screenHeight < 2000) {
                    params.height = (params.width * 0.75).toInt()
                } else {
                    params.height = (params.width * 0.84).toInt()
                }
                // Assigning layoutParams back makes the view request a new layout, so the new size
                // takes effect.
                layoutParams = params
            }
        }
    }
}
