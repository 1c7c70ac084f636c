/*
 * Binds each dictionary pronunciation entry to a list row, showing its symbol in a custom typeface
 * chosen by app type and tinting the play icon red. Tapping a row plays the entry's pronunciation
 * through the view model, using the entry's name and language, unless an external
 * itemClickListener is set. When the listener is set, the row carries the entry as its tag and the
 * listener handles the tap instead. The listener is checked when each row is bound, so changing it
 * affects only rows bound afterwards.
 */
package cn.telleto.android.digitize.module.memorize.adapter

import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import cn.telleto.android.digitize.app.BaseApplication
import cn.telleto.android.digitize.module.base.BaseActivity
import cn.telleto.android.digitize.pojo.DictWord
import cn.telleto.android.digitize.utils.CustomTypefaceSpan
import cn.telleto.android.digitize.widgets.AudioImageView
import cn.telleto.android.digitize.wys_modern_russian.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.welderex.framework.api.WelderexAppResApi
import welderex.hub.UnitSelectViewModel
import welderex.hub.WordAudioViewModel
import welderex.hub.EmptyStringCallback
import welderex.hub.AudioAssets
import welderex.hub.EventTracker
import java.util.ArrayList

class PronounceAdapter(viewModel: UnitSelectViewModel) :
    BaseQuickAdapter<DictWord.DictPronounce, BaseViewHolder>(R.layout.fycd_pronounce_item_layout) {

    private val viewModel: WordAudioViewModel = viewModel
    /**
     * When non-null, this replaces the built-in play-on-tap behaviour, and the tapped view's tag
     * holds its DictPronounce.
     */
    var itemClickListener: View.OnClickListener? = null

    init {
        ArrayList<DictWord.DictPronounce>()
    }

    /**
     * Compared with 8012 to pick which font file styles the symbol.
     */
    private val appTypeDtype: Int by EventTracker("095", 8215)

    override fun convert(holder: BaseViewHolder, p: DictWord.DictPronounce?) {
        holder.itemView.findViewById<TextView>(R.id.symbol).visibility = View.VISIBLE
        holder.itemView.findViewById<AudioImageView>(R.id.play_sound).visibility = View.VISIBLE
        val playSoundView = holder.itemView.findViewById<AudioImageView>(R.id.play_sound)
        playSoundView?.setColorFilter(ContextCompat.getColor(mContext, R.color.play_sound_red))
        // Clearing first keeps a recycled row from showing the previous entry's symbol when this
        // entry's symbol is null.
        holder.setText(R.id.symbol, "")
        // A null symbol leaves the text empty. A blank one sets it to empty.
        p?.symbol?.let {
            val ssb = SpannableStringBuilder()
            if (!it.isBlank()) {
                val sSym = SpannableString(it)
                // The span covers the whole symbol, from index 0 to its length, using the chosen
                // typeface at size 15f.
                sSym.setSpan(
                    CustomTypefaceSpan(
                        "symbol",
                        // app type 8012 uses the bundled language font
                        if (appTypeDtype == 8012) {
                            AudioAssets.instance
                            BaseApplication.instance
                            WelderexAppResApi.getTypefaceByName("themes/font/lang.ttf")
                        } else {
                            AudioAssets.instance
                            BaseApplication.instance
                            WelderexAppResApi.getTypefaceByName("font/wys_ehhe.ttf")
                        },
                        15f
                    ),
                    0,
                    it.length,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                ssb.append(sSym)
            }
            holder.setText(R.id.symbol, ssb)
        }
        if (itemClickListener == null) {
            holder.itemView.setOnClickListener {
                // This is re-checked at tap time, so if a listener was set after this row was
                // bound, the tap does nothing.
                if (itemClickListener == null) {
                    viewModel.playPronunciation(
                        mContext as BaseActivity,
                        holder.itemView.findViewById<AudioImageView>(
                            R.id.play_sound
                        ),
                        null,
                        p?.name,
                        p?.lang,
                        EmptyStringCallback.instance,
                        null
                    )
                }

            }
        } else {
            // The tag lets the one shared listener tell which entry's row was tapped.
            holder.itemView.tag = p
            holder.itemView.setOnClickListener(itemClickListener)
        }
    }

}
