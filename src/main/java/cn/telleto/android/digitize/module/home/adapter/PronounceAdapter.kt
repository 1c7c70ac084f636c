/*
 * Binds a word's pronunciations into rows that show a styled phonetic label and a play button.
 * convert first applies the pointPosition cut-off. It then builds the label from an italic "other"
 * prefix plus the symbol or pinyin, in a font chosen by the stored app type. A tap goes either to
 * onPlayClick, which hands the row's AudioImageView to the view model, or to a caller-supplied
 * listener that finds the pronunciation in the view tag. collectAudioViews gathers play views from
 * bound rows.
 */
package cn.telleto.android.digitize.module.home.adapter

import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import cn.telleto.android.digitize.module.base.BaseActivity
import cn.telleto.android.digitize.pojo.DictWord
import cn.telleto.android.digitize.utils.CustomTypefaceSpan
import cn.telleto.android.digitize.widgets.AudioImageView
import cn.telleto.android.digitize.wys_modern_russian.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.welderex.framework.api.WelderexAppResApi
import com.welderex.framework.api.WelderexAppStringApi
import welderex.hub.BaseViewModel
import welderex.hub.PlayScene
import welderex.hub.PreferenceDelegate
import java.util.ArrayList

class PronounceAdapter(val viewModel: BaseViewModel) : BaseQuickAdapter<DictWord.DictPronounce, BaseViewHolder>(R.layout.pronounce_item_layout) {
    /**
     * Passed unchanged to playPronunciation as its tag argument.
     */
    var pronounceTag: String? = null
    /**
     * Only true shows the point mark at pointPosition. Null or false blanks that row like the rows
     * after it.
     */
    var showPointMark: Boolean? = null
    /**
     * 单独的点击事件，默认不处理
     */
    var itemClickListener: View.OnClickListener? = null

    /**
     * When set, rows at or after this layout position lose their pronunciation and play button.
     * Null shows every row normally.
     */
    var pointPosition: Int? = null

    /**
     * Read from preference key "095" with 8215 as the default. It selects the content font and
     * whether leading text is appended to the label.
     */
    private val appTypeDtype: Int by PreferenceDelegate("095", 8215)

    override fun convert(holder: BaseViewHolder, pronounce: DictWord.DictPronounce?) {
        // items from pointPosition on are hidden, except the point mark itself
        if (pointPosition != null && holder.layoutPosition >= pointPosition!!) {
            // Example: with pointPosition 3 and showPointMark true, row 3 shows the point string
            // and rows 4 onward are blank. With the mark off, row 3 is blank too.
            if (showPointMark != null && showPointMark == true) {
                if (pointPosition != null && holder.layoutPosition == pointPosition!!) {
                    holder.itemView.findViewById<TextView>(R.id.symbol).visibility = View.VISIBLE
                    holder.itemView.findViewById<TextView>(R.id.symbol).text = mContext.getString(R.string.point)
                    holder.itemView.findViewById<AudioImageView>(R.id.play_sound).visibility = View.GONE
                    return
                }
            }
            holder.itemView.findViewById<TextView>(R.id.symbol).visibility = View.GONE
            holder.itemView.findViewById<AudioImageView>(R.id.play_sound).visibility = View.GONE
            return
        }

        // Visibility is reset here because rows recycled from the hidden range would otherwise
        // keep their GONE views.
        holder.itemView.findViewById<TextView>(R.id.symbol).visibility = View.VISIBLE
        holder.itemView.findViewById<AudioImageView>(R.id.play_sound).visibility = View.VISIBLE
        holder.itemView.findViewById<ImageView>(R.id.play_sound)?.setColorFilter(ContextCompat.getColor(mContext, R.color.theme_color))
        // Pinyin is used only when symbol is present but empty. A null symbol yields empty
        // content, so no content span is appended.
        val isEmpty = pronounce?.symbol != null && pronounce.symbol?.isEmpty() == true
        val content =
            if (isEmpty) {
                pronounce?.pinyin
            } else {
                pronounce?.symbol
            } ?: ""
        val other = pronounce?.other
        val hintColor = ContextCompat.getColor(mContext, R.color.theme_color)
        val lang = SpannableStringBuilder()
        if (appTypeDtype == 8215)
            lang.append(WelderexAppStringApi.text2Html(""))
        if (!other.isNullOrEmpty()) {
            // The trailing space separates the prefix from the content, and the span length
            // other.length + 1 covers that space.
            val otherSpannableString = SpannableString("$other ")
            val typeface = WelderexAppResApi.getTypefaceByName("font/italic.ttf")
            otherSpannableString.setSpan(CustomTypefaceSpan("symbol", typeface, 14f), 0, other.length + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            lang.append(otherSpannableString)
        }

        if (!content.isBlank()) {
            val contentSpannableString = SpannableString(content)
            var typeface: Typeface?
            typeface = if (appTypeDtype == 8012) {
                WelderexAppResApi.getTypefaceByName("themes/font/lang.ttf")
            } else {
                WelderexAppResApi.getTypefaceByName("font/wys_ehhe.ttf")
            }
            contentSpannableString.setSpan(CustomTypefaceSpan("symbol", typeface, 15f), 0, content.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            lang.append(contentSpannableString)
        }
        holder.setText(R.id.symbol, lang)

        // When a custom listener is set, each row carries its pronunciation in the view tag so one
        // shared listener can tell the rows apart.
        if (itemClickListener == null) {
            holder.itemView.setOnClickListener { onPlayClick(holder, pronounce) }
        } else {
            holder.itemView.tag = pronounce
            holder.itemView.setOnClickListener(itemClickListener)
        }

    }

    fun onPlayClick(holder: BaseViewHolder, pronounce: DictWord.DictPronounce?) {
        // Does nothing while a custom listener is set, so calling it directly cannot bypass that
        // listener.
        if (itemClickListener == null) {
            viewModel.playPronunciation(mContext as BaseActivity, holder.itemView.findViewById<AudioImageView>(R.id.play_sound), pronounceTag, pronounce?.name, pronounce?.lang, PlayScene.PRONOUNCE, null)
        }
    }

    fun collectAudioViews(): ArrayList<View> {
        // Automatically collect all audio figure views in the adapter
        val views = ArrayList<View>()
        val itemCount = itemCount
        // Walks positions 0 through itemCount inclusive. The null and type check skips positions
        // that have no bound play view.
        for (i in 0..itemCount) {
            val view = getViewByPosition(i, R.id.play_sound)
            if (view != null && view is AudioImageView)
                views.add(view)
        }
        return views
    }

    companion object {
        /** The app type (preference "095": 8215 or 8012) the pronunciations are laid out for. */
        val appTypeProperties: Int
            get() {
                // Reads the same preference as appTypeDtype, through a fresh local delegate on
                // each access.
                val appType: Int by PreferenceDelegate("095", 8215)
                return appType
            }
    }
}
