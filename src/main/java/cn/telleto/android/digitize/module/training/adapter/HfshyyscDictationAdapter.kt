/*
 * Binds TrainingEntity rows to a circular state widget and a title. Free or purchased courses get
 * a percentage from hasStudyCount over childrennum, done or undone colours and one icon text. All
 * other courses get lock colours, a different icon text and zero progress. Both paths set the
 * progress, sub-progress, background and text before redrawing. The title colour and foreground
 * colour are then set the same way on every bound row.
 */
package cn.telleto.android.digitize.module.training.adapter

import android.graphics.Color
import android.graphics.Typeface
import android.widget.TextView

import androidx.core.content.ContextCompat

import cn.telleto.android.digitize.pojo.TrainingEntity
import cn.telleto.android.digitize.widgets.view.CircleStateView
import cn.telleto.android.digitize.wys_modern_russian.R

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.welderex.framework.api.WelderexAppResApi

import welderex.hub.AudioAssets
import welderex.hub.FontLoader

class HfshyyscDictationAdapter : BaseQuickAdapter<Any?, BaseViewHolder>(R.layout.hfshyysc_item_rect_main_state) {
    /**
     * When true, courses that are not free bind with progress instead of the lock look. Changing
     * it does not rebind rows already shown.
     */
    var purchased = false
    override fun convert(helper: BaseViewHolder, item: Any?) {
        // A null item skips all binding and leaves the row as recycled. Any other type throws
        // ClassCastException here.
        val course = item as TrainingEntity?
        if (course != null) {
            var tf: Typeface?
            FontLoader.load(AudioAssets.DEFAULT)
            // If the icon typeface is not found, the widget keeps whatever typeface it had from
            // earlier bindings.
            tf = WelderexAppResApi.getTypefaceByName("font/icomoon.ttf")
            if (tf != null) {
                helper.itemView.findViewById<CircleStateView>(R.id.circleStateView).apply {
                    typeface = tf
                    textPaint?.typeface = tf
                }
            }
            helper.itemView.findViewById<TextView>(R.id.studyNameTextView).text = course.word

            if (course.isFree || purchased) {
                // Integer percentage: 3 of 8 gives 300/8 = 37. A childrennum of 0 yields 0 instead
                // of dividing by zero.
                val preSetCheckedNum = if (course.childrennum != 0) course.hasStudyCount * 100 / course.childrennum else 0
                when {
                    // Any value of 100 or more, such as 8 of 8 giving 100, uses the done text,
                    // stroke and water colours.
                    preSetCheckedNum >= 100 -> {
                        helper.itemView.findViewById<CircleStateView>(R.id.circleStateView).apply {
                            setTextColorResource(R.color.csv_inner_text_done)
                            setStrokeColorResource(R.color.csv_stroke_done)
                            waterColor = resources.getColor(R.color.csv_inner_water_done)
                            waterPaint?.color = waterColor
                        }
                    }
                    else -> {
                        helper.itemView.findViewById<CircleStateView>(R.id.circleStateView).apply {
                            setTextColorResource(R.color.csv_inner_text_undone)
                            setStrokeColorResource(R.color.csv_stroke_undone)
                            waterColor = resources.getColor(R.color.csv_inner_water_undone)
                            waterPaint?.color = waterColor
                        }
                    }
                }

                // Values above 100 are capped, so 9 of 8 (112) shows as 100. Negative values are
                // passed through unchanged.
                helper.itemView.findViewById<CircleStateView>(R.id.circleStateView).progress = if (preSetCheckedNum > 100) 100 else preSetCheckedNum

                // The free and locked branches each set their own fixed text, drawn with the icon
                // typeface applied above.
                helper.itemView.findViewById<CircleStateView>(R.id.circleStateView).text = "\uE64F"
                helper.itemView.findViewById<CircleStateView>(R.id.circleStateView).innerBackgroundColor = helper.itemView.findViewById<CircleStateView>(R.id.circleStateView).resources.getColor(R.color.csv_inner_background_download)
                helper.itemView.findViewById<CircleStateView>(R.id.circleStateView).backgroundPaint?.color = helper.itemView.findViewById<CircleStateView>(R.id.circleStateView).resources.getColor(R.color.csv_inner_background_download)
                // The sub-progress is reset on each binding, so a recycled view shows none.
                helper.itemView.findViewById<CircleStateView>(R.id.circleStateView).subProgress = 0
                helper.itemView.findViewById<CircleStateView>(R.id.circleStateView).subColor = Color.WHITE
                helper.itemView.findViewById<CircleStateView>(R.id.circleStateView).invalidate()
                helper.itemView.findViewById<CircleStateView>(R.id.circleStateView).invalidate()
            } else {
                // In the locked branch, the background, stroke and text colours all switch to
                // their lock resources, and the main progress is cleared to 0.
                helper.itemView.findViewById<CircleStateView>(R.id.circleStateView).innerBackgroundColor = helper.itemView.findViewById<CircleStateView>(R.id.circleStateView).resources.getColor(R.color.csv_inner_background_lock)
                helper.itemView.findViewById<CircleStateView>(R.id.circleStateView).backgroundPaint?.color = helper.itemView.findViewById<CircleStateView>(R.id.circleStateView).resources.getColor(R.color.csv_inner_background_lock)
                helper.itemView.findViewById<CircleStateView>(R.id.circleStateView).setStrokeColorResource(R.color.csv_stroke_lock)
                helper.itemView.findViewById<CircleStateView>(R.id.circleStateView).setTextColorResource(R.color.csv_inner_text_lock)
                helper.itemView.findViewById<CircleStateView>(R.id.circleStateView).text = "\uE648"
                helper.itemView.findViewById<CircleStateView>(R.id.circleStateView).progress = 0

                helper.itemView.findViewById<CircleStateView>(R.id.circleStateView).subProgress = 0
                helper.itemView.findViewById<CircleStateView>(R.id.circleStateView).subColor = Color.WHITE
                helper.itemView.findViewById<CircleStateView>(R.id.circleStateView).invalidate()
                helper.itemView.findViewById<CircleStateView>(R.id.circleStateView).invalidate()

            }


            // The title uses the undone outer colour in every state, including locked and done.
            helper.itemView.findViewById<TextView>(R.id.studyNameTextView).setTextColor(ContextCompat.getColor(mContext, R.color.csv_outter_text_undone))

            // The foreground colour and its paint are set to the done value for every bound row,
            // whether it is locked, done or in progress.
            helper.itemView.findViewById<CircleStateView>(R.id.circleStateView).apply {
                foregroundColor = resources.getColor(R.color.csv_whole_foreground_done)
                foregroundPaint?.color = foregroundColor
            }
        }
    }


}
