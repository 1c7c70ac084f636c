/*
 * Binds special-topic cards cast to HomeModuleIntroInfo. The dtype chooses the background, the
 * progress ring, and whether the graphic word and button appear, and then every card is sized from
 * the screen width. Two views are registered as child-click targets, so click handling belongs to
 * whoever sets the adapter's child-click listener, which can tell them apart by view id. Sizes are
 * recalculated on every bind rather than cached.
 */
package cn.telleto.android.digitize.module.home.adapter

import android.graphics.BitmapFactory
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import cn.telleto.android.digitize.app.BaseApplication
import cn.telleto.android.digitize.pojo.HomeModuleInfo
import cn.telleto.android.digitize.widgets.CircleProgressBar
import cn.telleto.android.digitize.wys_modern_russian.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.welderex.framework.api.WelderexAppStringApi
import welderex.hub.AssetStore
import welderex.hub.AudioAssets
import welderex.hub.AudioStore
import welderex.hub.DeviceUtils
import welderex.hub.DimenUtils

/**
 * Two card styles. dtype "103" shows a fixed background with the graphic word and the button
 * (btn_add_column) that opens the scene pictures. All other types show the module cover.
 */
class HomeSpecialColumnsAdapter :
    BaseQuickAdapter<Any?, BaseViewHolder>(R.layout.home_special_columns_item_layout, null) {

    override fun convert(helper: BaseViewHolder, item: Any?) {
        // A null item is allowed. Every access uses a safe call, so a null item takes the cover
        // branch with a null cover and a null title.
        val homeModuleIntroInfo = item as HomeModuleInfo.HomeModuleIntroInfo?
        if (homeModuleIntroInfo?.dtype == "103") {
            // Visibility is set in both branches, so a recycled row switching between card styles
            // shows the right views.
            helper.setGone(R.id.iv_special_column_bg, true)
            helper.setImageResource(R.id.iv_special_column_bg, R.drawable.bg_zhuanti_tujie)
            helper.setGone(R.id.cv_graphic_word, true)
            helper.setGone(R.id.btn_add_column, true)
            AudioStore.audioModule
                .resolvePath(
                    BaseApplication.applicationHolder.application2,
                    "image/"
                )
            helper.itemView.findViewById<TextView>(R.id.tv_graphic_word).text =
                WelderexAppStringApi.text2Html(null)
        } else {
            // The background stays visible here because it holds the module cover.
            helper.setGone(R.id.iv_special_column_bg, true)
            helper.setGone(R.id.cv_graphic_word, false)
            helper.setGone(R.id.btn_add_column, false)
            // The default cover is set first so a recycled row cannot keep a stale image when
            // neither lookup below finds one.
            helper.setImageResource(R.id.iv_special_column_bg, R.drawable.cover_module_default)
            val bytes = AssetStore.openResources(AudioAssets.assetsDir, ".ui_resources")?.run {
                readBytes(homeModuleIntroInfo?.cover)
            }
            // Missing or empty bytes fall back to coverResId. Bytes that fail to decode keep the
            // default cover.
            if (bytes != null && bytes.isNotEmpty()) {
                val bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.size)
                if (bitmap != null) {
                    helper.setImageBitmap(R.id.iv_special_column_bg, bitmap)
                }
            } else {
                val resId = AudioAssets.getInstance().coverResId(homeModuleIntroInfo?.cover)
                // An id of zero or less means no bundled drawable matched.
                if (resId > 0) {
                    helper.setImageResource(R.id.iv_special_column_bg, resId)
                }
            }
        }
        helper.itemView.findViewById<TextView>(R.id.columns_item_title).text =
            homeModuleIntroInfo?.title
        // dtype "142" and "143" hide the progress ring. All other types show it and reset it to
        // zero. iv_complete is hidden in both cases.
        if (homeModuleIntroInfo?.dtype == "142" || homeModuleIntroInfo?.dtype == "143") {
            helper.itemView.findViewById<CircleProgressBar>(R.id.column_study_progress).visibility = View.GONE
            helper.itemView.findViewById<ImageView>(R.id.iv_complete).visibility = View.GONE
        } else {
            helper.itemView.findViewById<CircleProgressBar>(R.id.column_study_progress).visibility = View.VISIBLE
            helper.itemView.findViewById<ImageView>(R.id.iv_complete).visibility = View.GONE
            helper.itemView.findViewById<CircleProgressBar>(R.id.column_study_progress).setProgress(
                0f
            )// 进度档值
        }
        // Both clicks go to the adapter's child-click listener. The button is shown only on dtype
        // "103" cards, so other cards receive clicks on the frame alone.
        helper.addOnClickListener(R.id.btn_add_column)
        helper.addOnClickListener(R.id.fl_column_item)
        // 设置尺寸
        helper.itemView.apply {
            val params = layoutParams
            // 用此宽度进行放大缩小
            var widthPixels = mContext.resources?.displayMetrics!!.widthPixels
            // On tablets only 60% of the screen width is used as the base for the card size.
            widthPixels =
                if (DeviceUtils.isTablet(BaseApplication.applicationHolder)) {
                    (widthPixels * 0.6).toInt()
                } else {
                    widthPixels
                }
            val dp16 = DimenUtils.DimenConverter.dpToPx(mContext, 16f)
            // Two cards per row: the base width minus 16 dp, halved, with a height of 1.06 times
            // that width. Example: a 1080 px phone where 16 dp is 48 px gives (1080 - 48) / 2 =
            // 516 px wide and 546 px high.
            val i = (widthPixels - dp16) / 2f
            val width = i
            params.width = width.toInt()
            params.height = (i * 1.06f).toInt()
            layoutParams = params
        }
    }
}
