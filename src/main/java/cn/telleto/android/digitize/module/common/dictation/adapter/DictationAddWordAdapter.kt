/*
 * Lists words to add to a dictation, where each item is a string key. `convert` resolves each key
 * to a `DictWord` through `wordResolver`. It then fills the row with the key, the optional symbol
 * and meaning, an add or delete icon taken from `selectedUwids`, and the audio icon. Taps on the
 * select icon go to a `SelectWordClickListener` built from this adapter, the word and the holder.
 * Taps on the audio icon go through the adapter's child-click listener.
 */
package cn.telleto.android.digitize.module.common.dictation.adapter

import android.text.TextUtils
import android.view.View
import android.widget.TextView

import cn.telleto.android.digitize.pojo.DictWord
import cn.telleto.android.digitize.widgets.AudioImageView
import cn.telleto.android.digitize.wys_modern_russian.R

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.welderex.framework.api.WelderexAppResApi
import com.welderex.framework.api.WelderexAppStringApi

import welderex.hub.AudioResetRunnable
import welderex.hub.SelectWordClickListener

class DictationAddWordAdapter : BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_dictation_word_list_word, null) {

    var wordSelectedListener: ((DictWord) -> Unit)? = null

    /**
     * Must be set before rows bind; if it is null or returns null for a key, `convert` leaves that
     * row's views unchanged.
     */
    var wordResolver: ((String?) -> DictWord?)? = null

    /**
     * Frames handed to the audio view for its pronounce animation, in this order.
     */
    val pronounceIcons = intArrayOf(
        R.drawable.ic_pronounce_1, R.drawable.ic_pronounce_2, R.drawable.ic_pronounce_3
    )

    /**
     * Holds the `uwid` of each chosen word; membership picks the delete icon over the add icon
     * when a row binds.
     */
    val selectedUwids: MutableSet<String?> = mutableSetOf()

    override fun convert(helper: BaseViewHolder, item: String?) {
        wordResolver?.let { wordResolver ->
            wordResolver.invoke(item)?.let { word ->
                helper.setText(R.id.tv_key, word.word)
                helper.getView<TextView>(R.id.tv_word)?.run {
                    setTypeface(WelderexAppResApi.getTypefaceByName("font/song.ttf"))
                }
                // The symbol is followed by two spaces when present and omitted otherwise; `chn`
                // is used unless it is empty, in which case `def` is shown.
                helper.setText(
                    R.id.tv_word,
                    WelderexAppStringApi.text2Html(
                        mContext.getString(
                            R.string.dictation_item_word_default,
                            word.symbol?.let { "$it  " } ?: "",
                            if (TextUtils.isEmpty(word.chn)) word.def else word.chn
                        )
                    )
                )
                helper.getView<View>(R.id.tv_word)?.requestLayout()

                helper.setImageResource(
                    R.id.iv_image_select,
                    if (selectedUwids.contains(word.uwid)) {
                        R.drawable.ic_dictation_delete
                    } else {
                        R.drawable.ic_dictation_add
                    }
                )
                helper.getView<View>(R.id.iv_image_select).setOnClickListener(SelectWordClickListener(this, word, helper))

                helper.getView<AudioImageView>(R.id.iv_audio_play)?.let {
                    // A recycled row may still be animating from its previous word, so the
                    // animation is stopped and an `AudioResetRunnable` is posted 100 ms later
                    // instead of setting the frames at once.
                    if (it.isPlayingAnim) {
                        it.stopPlayingAnim()
                        it.postDelayed(AudioResetRunnable(0, it, this), 100)
                    } else {
                        it.setDrawableArr(pronounceIcons)
                    }
                }

                // Registers the audio icon so its taps reach the adapter's item child-click
                // listener.
                helper.addOnClickListener(R.id.iv_audio_play)
            }
        }
    }
}
