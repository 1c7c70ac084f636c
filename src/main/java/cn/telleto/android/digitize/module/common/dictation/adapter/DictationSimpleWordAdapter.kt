/*
 * Shows a flat list of dictation words, each with its phonetic symbol and meaning, a selection
 * icon and an audio button. The icon's meaning depends on selectMode. In select mode it reflects
 * membership in selectedWords; otherwise it marks whether the word's lessonId-plus-uwid key is
 * absent from ProcessedWordsRegistry.answeredWords. Tapping the icon hands the word to
 * wordClickListener and then rebinds every row, and audio taps are passed on as child clicks.
 */
package cn.telleto.android.digitize.module.common.dictation.adapter

import android.text.TextUtils
import android.view.View
import android.widget.TextView
import cn.telleto.android.digitize.app.BaseApplication
import cn.telleto.android.digitize.pojo.DictWord
import cn.telleto.android.digitize.widgets.AudioImageView
import cn.telleto.android.digitize.wys_modern_russian.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.welderex.framework.api.WelderexAppResApi
import com.welderex.framework.api.WelderexAppStringApi
import welderex.hub.FontHelper
import welderex.hub.ProcessedWordsRegistry
import java.util.LinkedHashSet

class DictationSimpleWordAdapter : BaseQuickAdapter<DictWord, BaseViewHolder>(R.layout.item_dictation_word_list_word, null) {
    /**
     * Must be set before any icon is tapped, because every icon tap calls it without a null check.
     */
    var wordClickListener: ((DictWord) -> Unit)? = null
    var selectMode = false
    val pronounceIcons = intArrayOf(R.drawable.ic_pronounce_1, R.drawable.ic_pronounce_2, R.drawable.ic_pronounce_3)
    /**
     * The adapter itself never adds or removes entries; it only reads them when drawing icons.
     */
    val selectedWords = LinkedHashSet<DictWord>()

    fun updateSelectIcon(helper: BaseViewHolder, entity: DictWord) {
        if (selectMode) {
            helper.setImageResource(R.id.iv_image_select,
                if (selectedWords.contains(entity)) R.drawable.ic_circle_selected
                else R.drawable.ic_circle_unclickable
            )
        } else {
            helper.setImageResource(R.id.iv_image_select,
                if (ProcessedWordsRegistry.answeredWords["${entity.dictationLessonId}${entity.uwid}"] == null) R.drawable.ic_select
                else R.drawable.ic_circle_unclickable
            )
        }
    }

    override fun convert(helper: BaseViewHolder, item: DictWord?) {
        if (item != null) {
            helper.setText(R.id.tv_key, item.word)
            helper.getView<TextView>(R.id.tv_word)?.run {
                FontHelper.getInstance()
                BaseApplication.getInstance()
                typeface = WelderexAppResApi.getTypefaceByName("font/song.ttf")
            }
            // Always uses the default format string, because this list has no playing, right or
            // wrong colour states.
            helper.setText(R.id.tv_word,
                WelderexAppStringApi.text2Html(mContext.getString(
                    R.string.dictation_item_word_default,
                    if (item.symbol != null) "${item.symbol}  " else "",
                    if (TextUtils.isEmpty(item.chn)) item.def else item.chn
                )))
            helper.getView<View>(R.id.tv_word)?.requestLayout()

            updateSelectIcon(helper, item)
            helper.getView<View>(R.id.iv_image_select).setOnClickListener {
                // Every row is redrawn afterwards, because the listener may change state that
                // other rows' icons read, such as selectedWords or selectMode.
                item.run(wordClickListener!!)
                notifyDataSetChanged()
            }

            val ivPlay = helper.getView<AudioImageView>(R.id.iv_audio_play)
            // A recycled row can still be animating a playback. In that case stopPlayAnim() runs first and
            // the frames are set 100 ms later.
            if (ivPlay != null && ivPlay.isPlayingAnim) {
                // 已经点击播放且还在播放中，不能加载图片
                ivPlay.stopPlayAnim()
                ivPlay.postDelayed({
                    ivPlay.setDrawableArr(pronounceIcons)
                }, 100)
            } else {
                ivPlay?.setDrawableArr(pronounceIcons)
            }

            // 处理播放监听
            helper.addOnClickListener(R.id.iv_audio_play)
        }
    }
}
