/*
 * Binds a mixed list of collection entries to a RecyclerView, where each entry is either a section
 * title or a saved-word row, chosen by the item type registered in init. For word rows, convert
 * fills the text views from the item's favoriteWord data and shows or hides the pronunciation
 * button and the extra info line. It then attaches click listeners that receive this adapter, the
 * holder and the item, so they can call back into it. setWordVisibility lets those callbacks swap
 * the word for its hidden placeholder, and the companion playSound passes the row's audio view and
 * uwid to WordAudioViewModel.
 */
package cn.telleto.android.digitize.module.collection.adapter

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat

import cn.telleto.android.digitize.module.base.BaseActivity
import cn.telleto.android.digitize.widgets.AudioImageView
import cn.telleto.android.digitize.wys_modern_russian.R

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.welderex.framework.api.WelderexAppResApi
import com.welderex.framework.api.WelderexAppStringApi
import com.welderex.log.api.WelderexLogApi

import welderex.hub.AppConfig
import welderex.hub.CollectionSubstanceSubitemOne
import welderex.hub.CollectionSubstanceSubitemTitle
import welderex.hub.FontLoader
import welderex.hub.PlaySoundClickListener
import welderex.hub.WordAudioViewModel
import welderex.hub.WordFrameClickListener
import welderex.hub.WordItemClickListener
import welderex.hub.WordSettingClickListener

class CollectionWordContentAdapter protected constructor() : BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder>(null) {

    /**
     * Public nullable position fields that start as null and are not read by convert.
     */
    @JvmField
    var targetPosition: Int? = null
    @JvmField
    var anchorPosition: Int? = null

    init {
        // These type numbers must match the branches in convert: 0 binds a
        // CollectionSubstanceSubitemTitle and 1 binds a CollectionSubstanceSubitemOne, so a new
        // type needs both a layout here and a branch there.
        addItemType(0, R.layout.collection_substance_item_title)
        addItemType(1, R.layout.collection_substance_item_level_content)
    }

    /**
     * The casts below assume the item's type number matches its entity class; a mismatch throws
     * ClassCastException during binding.
     */
    public override fun convert(holder: BaseViewHolder, item: MultiItemEntity?) {
        when (holder.itemViewType) {
            0 -> {
                holder.setText(R.id.head_title, (item as CollectionSubstanceSubitemTitle).text)
            }
            1 -> {
                val shortTemp = item as CollectionSubstanceSubitemOne
                // When favoriteWord is null this block is skipped, so the views inside keep
                // whatever state the recycled holder already had, while the position label and
                // listeners below are still set.
                shortTemp.favoriteWord?.apply {
                    //内容展示层
                    holder.itemView.findViewById<FrameLayout>(R.id.content_fl).visibility = View.VISIBLE
                    val b = shortTemp.favoriteWord!!
                    when (b.familiar) {
                        0, 1 -> holder.setTextColor(R.id.word_tv, ContextCompat.getColor(mContext, R.color.font_color_main))
                        2 -> holder.setTextColor(R.id.word_tv, ContextCompat.getColor(mContext, R.color.theme_color))
                    }
                    FontLoader.loadFont(AppConfig.fontSettings)
                    holder.setTypeface(R.id.word_tv, WelderexAppResApi.getTypefaceByName("font/song.ttf"))
                    AppConfig.getInstance()
                    holder.setTypeface(R.id.word_pinyin_tv, WelderexAppResApi.getTypefaceByName("font/pinyin.ttf"))
                    AppConfig.getInstance()
                    holder.setTypeface(R.id.word_define_tv, WelderexAppResApi.getTypefaceByName("font/pinyin.ttf"))
                    // This second when runs last and sets the final word color: 0 or 1 gives the
                    // main font color and 2 to 4 gives the theme color. Any other value leaves the
                    // color from this view's previous binding.
                    when (b.familiar) {
                        0, 1 -> holder.setTextColor(R.id.word_tv, ContextCompat.getColor(mContext, R.color.font_color_main))
                        2, 3, 4 -> holder.setTextColor(R.id.word_tv, ContextCompat.getColor(mContext, R.color.theme_color))
                    }

                    WelderexLogApi.info(BaseQuickAdapter.TAG, "uwid = ${b.insideData?.uwid}  word = ${b.insideData?.word}")
                    // Word, definition and fanyi go through text2Html so markup in the data is
                    // rendered, while pinyin is set as plain text.
                    holder.itemView.findViewById<AppCompatTextView>(R.id.word_tv).text = WelderexAppStringApi.text2Html(b.insideData?.word)
                    holder.itemView.findViewById<AppCompatTextView>(R.id.word_pinyin_tv).text = b.insideData?.info?.pinyin
                    holder.itemView.findViewById<AppCompatTextView>(R.id.word_define_tv).text = WelderexAppStringApi.text2Html(b.insideData?.def)
                    holder.itemView.findViewById<TextView>(R.id.fanti_tv).text = WelderexAppStringApi.text2Html(b.insideData?.info?.fanyi)
                    //发音按钮
                    if (b.insideData?.dictPronList.isNullOrEmpty()) {
                        // The button is shown only when dictPronList has at least one entry; a
                        // null insideData or info counts as empty because isNullOrEmpty accepts
                        // null.
                        holder.itemView.findViewById<AudioImageView>(R.id.play_sound_iv).visibility = View.GONE
                    } else {
                        holder.itemView.findViewById<AudioImageView>(R.id.play_sound_iv).visibility = View.VISIBLE
                    }
                    AppConfig.getInstance()
                    holder.setTypeface(R.id.ziji, WelderexAppResApi.getTypefaceByName("font/pinyin.ttf"))

                    if (b.insideData?.info?.ziji.isNullOrEmpty()
                            && b.insideData?.info?.bushou.isNullOrEmpty()
                            && b.insideData?.info?.bihua.isNullOrEmpty()
                            && b.insideData?.info?.jiegou.isNullOrEmpty()) {
                        // The line is hidden only when all four of ziji, bushou, bihua and jiegou
                        // are null or empty.
                        holder.itemView.findViewById<TextView>(R.id.ziji).visibility = View.GONE
                    } else {
                        holder.itemView.findViewById<TextView>(R.id.ziji).visibility = View.VISIBLE
                        // Parts are added in a fixed order, each formatted into its string
                        // resource and followed by a space. For example, with only ziji and bihua
                        // set, the text is the ziji part, a space, the bihua part and a space.
                        var append = ""
                        if (!b.insideData?.info?.ziji.isNullOrEmpty())
                            append += ("${WelderexAppStringApi.text2Html(String.format(mContext.getString(R.string.ziji), b.insideData?.info?.ziji).plus(" "))}")
                        if (!b.insideData?.info?.bushou.isNullOrEmpty()) {
                            append += "${WelderexAppStringApi.text2Html(String.format(mContext.getString(R.string.bushou), b.insideData?.info?.bushou).plus(" "))}"
                        }
                        if (!b.insideData?.info?.bihua.isNullOrEmpty()) {
                            append += "${WelderexAppStringApi.text2Html(String.format(mContext.getString(R.string.bihua), b.insideData?.info?.bihua).plus(" "))}"
                        }
                        if (!b.insideData?.info?.jiegou.isNullOrEmpty()) {
                            append += "${WelderexAppStringApi.text2Html(String.format(mContext.getString(R.string.jiegou), b.insideData?.info?.jiegou).plus(" "))}"
                        }
                        holder.itemView.findViewById<TextView>(R.id.ziji).text = append
                    }

                    // The label image is hidden for every row that has a favoriteWord.
                    holder.itemView.findViewById<ImageView>(R.id.label_iv).visibility = View.GONE
                }
                // Shows this item's position over the number of word rows, with titles excluded;
                // for example, position 3 in a list holding 10 word rows gives "3/10". The count
                // scans the whole list on every bind.
                holder.itemView.findViewById<TextView>(R.id.item_position).text = "${shortTemp.position}/${data.count { it is CollectionSubstanceSubitemOne }}"
                // Listeners are set again on every bind so a recycled row acts on its current item
                // and holder, not the previous one.
                holder.itemView.setOnClickListener(WordItemClickListener(0, this, holder, shortTemp))
                holder.itemView.findViewById<ImageView>(R.id.word_setting)
                        .setOnClickListener(WordSettingClickListener(this, holder, 1, shortTemp))
                holder.itemView.findViewById<FrameLayout>(R.id.word_fl).setOnClickListener(WordFrameClickListener(0, holder, this))

                //播放发音
                holder.itemView.findViewById<AudioImageView>(R.id.play_sound_iv).setOnClickListener(PlaySoundClickListener(this, holder, 0, shortTemp))
            }

        }
    }

    /**
     * convert never touches these two views, so the chosen state stays with the recycled holder
     * until this method is called again.
     */
    fun setWordVisibility(holder: BaseViewHolder, visible: Boolean) {
        if (visible) {
            holder.itemView.findViewById<AppCompatTextView>(R.id.word_tv).visibility = View.VISIBLE
            holder.itemView.findViewById<ImageView>(R.id.hide_word_tv).visibility = View.GONE
        } else {
            // INVISIBLE rather than GONE keeps the word's space in the layout, so the row does not
            // change size while the placeholder is shown.
            holder.itemView.findViewById<AppCompatTextView>(R.id.word_tv).visibility = View.INVISIBLE
            holder.itemView.findViewById<ImageView>(R.id.hide_word_tv).visibility = View.VISIBLE
        }
    }

    companion object {
        fun playSound(adapter: CollectionWordContentAdapter, shortTemp: CollectionSubstanceSubitemOne, holder: BaseViewHolder) {
            // The safe cast gives null when mContext is not a BaseActivity, and uwid is null when
            // the item has no favoriteWord; both values are passed on as they are.
            val activity = adapter.mContext as? BaseActivity
            val audioImageView = holder.itemView.findViewById<AudioImageView>(R.id.play_sound_iv)
            val uwid = shortTemp.favoriteWord?.uwid
            WordAudioViewModel.play(activity, audioImageView, uwid)
        }
    }
}
