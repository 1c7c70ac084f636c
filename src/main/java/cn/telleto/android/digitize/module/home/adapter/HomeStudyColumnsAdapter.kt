/*
 * Binds daily-study cards. Each cover is read from a fixed pack's UI resources, with a bundled
 * drawable as the fallback, and each card is sized to a fraction of the screen width. setNewData
 * skips replacing the list when the incoming one equals the current data.
 */
package cn.telleto.android.digitize.module.home.adapter

import android.graphics.BitmapFactory
import cn.telleto.android.digitize.app.BaseApplication
import cn.telleto.android.digitize.pojo.HomeModuleInfo
import cn.telleto.android.digitize.wys_modern_russian.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import welderex.hub.AudioAssets
import welderex.hub.DeviceUtils

class HomeStudyColumnsAdapter :
    BaseQuickAdapter<Any?, BaseViewHolder>(R.layout.home_study_columns_item_layout, null) {

    override fun convert(helper: BaseViewHolder, item: Any?) {
        val homeModuleIntroInfo = item as HomeModuleInfo.HomeModuleIntroInfo?
        homeModuleIntroInfo?.let {
            helper.setImageResource(R.id.iv_daily_study_bg, R.drawable.cover_module_default)
            // Unlike the other home adapters, which read covers through AssetStore.openResources,
            // this one opens a named pack through AudioAssets.
            val bytes = AudioAssets.getInstance().openPack("8215", ".ui_resources")
                ?.run { readBytes(homeModuleIntroInfo.cover) }
            if (bytes != null && bytes.isNotEmpty()) {
                val bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.size)
                if (bitmap != null) {
                    helper.setImageBitmap(R.id.iv_daily_study_bg, bitmap)
                }
            } else {
                val resId = AudioAssets.getInstance().coverResId(it.cover)
                // An id of zero or less keeps the default cover.
                if (resId > 0) {
                    helper.setImageResource(R.id.iv_daily_study_bg, resId)
                }
            }
            // 设置尺寸
            helper.itemView.apply {
                // Width is 43% of the screen on phones and 20% on tablets, and height is 1.06
                // times the width. Example: a 1080 px phone gives 464 by 491 px.
                var scale = 0.43f
                if (DeviceUtils.isTablet(BaseApplication.applicationHolder)) {
                    scale = 0.2f
                }
                val params = layoutParams
                params.width = (mContext.resources?.displayMetrics!!.widthPixels * scale).toInt()
                params.height = (params.width * 1.06f).toInt()
                layoutParams = params
            }
            helper.setGone(R.id.iv_daily_study, false)
        }
    }

    override fun setNewData(data: MutableList<Any?>?) {
        // 数据未变化时不刷新
        if (this.data != data) {
            super.setNewData(data)
        }
    }
}
