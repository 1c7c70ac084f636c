/*
 * Binds a checkable list of saved collection entries. Each row shows either a saved word, when
 * itemType is 1, or a saved sentence otherwise, together with a buildSpannable summary. Tapping a
 * row flips the entity's checked flag, reports the row's layout position through onCheckedChange,
 * then updates the checkbox. Because the checkbox is always set from the entity on bind, recycled
 * rows show the stored selection.
 */
package cn.telleto.android.digitize.module.collection.adapter

import android.view.View
import android.widget.TextView

import androidx.appcompat.widget.AppCompatCheckBox

import cn.telleto.android.digitize.module.collection.vm.CollectionViewModel
import cn.telleto.android.digitize.wys_modern_russian.R

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.google.gson.Gson
import com.welderex.framework.api.WelderexAppResApi
import com.welderex.framework.api.WelderexAppStringApi

import welderex.hub.AppContainer
import welderex.hub.CollectionSubstanceSubitemOne as CollectionContentEntity
import welderex.hub.PreferenceDelegate
import welderex.hub.WordAudioViewModel
import welderex.hub.buildSpannable

class CollectionEnglishSubstanceEditItemAdapter constructor(
    itemType: Int?,
    private val viewModel: CollectionViewModel,
    private val sourceType: String,
) : BaseQuickAdapter<CollectionContentEntity, BaseViewHolder>(
    R.layout.collection_english_substance_edit_item,
    null
) {
    /**
     * Called after the flag flips, so the listener reads the new value from the item.
     */
    var onCheckedChange: ((Int) -> Unit)? = null
    var count = 0
    private val gSON: Gson = AppContainer.getInstance().let { Gson() }
    private val typefaceLazy =
        lazy {
            WelderexAppResApi.getTypefaceByName("font/song.ttf")
        }
    /**
     * Loaded only when the first "8012" row binds.
     */
    private val typefaceLangLazy =
        lazy {
            WelderexAppResApi.getTypefaceByName(
                "themes/font/lang.ttf"
            )
        }

    private var defaultLength = 1

    /**
     * The preference is read once here; later changes to the setting are not seen by this
     * instance.
     */
    init {
        // 读取 "072" 设置项
        val brief: Int by PreferenceDelegate("072", 1)
        defaultLength = brief
    }

    @JvmField var itemType: Int? = itemType
    override fun convert(holder: BaseViewHolder, item: CollectionContentEntity) {
        // sourceType is fixed per adapter, so either every row gets this typeface or none does.
        if (sourceType == "8012") {
            holder.itemView.findViewById<TextView>(R.id.content_time).typeface =
                typefaceLangLazy.value
        }
        // A null itemType or any value other than 1 takes the sentence branch.
        if (itemType == 1) {
            holder.itemView.findViewById<TextView>(R.id.content_word).text =
                WelderexAppStringApi.text2Html(item.favoriteWord?.getInsideData()?.word);
            holder.itemView.findViewById<TextView>(R.id.content_time).visibility = View.VISIBLE
            holder.itemView.findViewById<TextView>(R.id.content_time).text =
                WordAudioViewModel.buildSpannable(
                    this.viewModel,
                    item.favoriteWord?.getInsideData(),
                    defaultLength,
                    14
                )
        } else {
            // The block runs even when the sentence is null, giving the text and buildSpannable a
            // null entry.
            item.favoriteSentence?.getSentence().also {
                holder.itemView.findViewById<TextView>(R.id.content_word).text =
                    WelderexAppStringApi.text2Html(it?.word);
                holder.itemView.findViewById<TextView>(R.id.content_time).visibility = View.VISIBLE
                holder.itemView.findViewById<TextView>(R.id.content_time).text =
                    WordAudioViewModel.buildSpannable(
                        this.viewModel,
                        it,
                        defaultLength,
                        14
                    )
            }
        }
        holder.itemView.setOnClickListener {
            item.checked = !item.checked
            onCheckedChange?.invoke(holder.layoutPosition)
            item.checked.also {
                holder.itemView.findViewById<AppCompatCheckBox>(R.id.content_check).isChecked =
                    item.checked
            }
        }
        // Set on every bind so a recycled view never shows another entry's check state.
        holder.itemView.findViewById<AppCompatCheckBox>(R.id.content_check).isChecked =
            item.checked
    }
}
