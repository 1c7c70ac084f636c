/*
 * Binds one row per microlesson: a cover image, a title, a date and author line, a search icon and
 * a daily-study tag. The cover is first looked up as image bytes in a local lesson dictionary.
 * Otherwise it is fetched from the URL that the host's imageUrlResolver builds from item.img. The
 * host also supplies dictName and selectedIds before binding, and handles taps on the search icon
 * through the item-child click listener.
 */
package cn.telleto.android.digitize.module.home.adapter

import android.graphics.BitmapFactory
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import cn.telleto.android.digitize.pojo.VideoMicrolessonContentInfo
import cn.telleto.android.digitize.wys_modern_russian.R

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.welderex.framework.api.WelderexAppLexiconApi
import com.welderex.framework.api.WelderexAppUiApi

class FyhwtjLessonAdapter : BaseQuickAdapter<VideoMicrolessonContentInfo, BaseViewHolder>(R.layout.fyhwtj_item_layout, null) {

    /**
     * Item ids mapped to true count as selected; a null map or an absent id counts as not
     * selected.
     */
    var selectedIds: HashMap<String, Boolean>? = null
    var imageUrlResolver: ((String?) -> String?)? = null
    var dictName: String? = null

    override fun convert(helper: BaseViewHolder, item: VideoMicrolessonContentInfo?) {
        // The dictionary key is dictName followed by ".lesson", so while dictName is unset the key
        // is "null.lesson".
        var bytes = WelderexAppLexiconApi.getADict("$dictName.lesson")?.getImageBytes(item?.img)
        // A null or empty result falls back to the network image. A failed decode returns null and
        // leaves the placeholder cover.
        helper.setImageResource(R.id.iv_video_cover, R.drawable.fyhwtj)
        if (bytes != null && bytes.isNotEmpty()) {
            BitmapFactory.decodeByteArray(bytes, 0, bytes.size)?.also {
                helper.setImageBitmap(R.id.iv_video_cover, it)
            }
        } else {
            // With no resolver, or when the resolver returns null, nothing is loaded and the
            // placeholder stays.
            imageUrlResolver?.invoke(item?.img)?.also {
                WelderexAppUiApi.loadNetImage(helper.itemView.findViewById<ImageView>(R.id.iv_video_cover), it, R.drawable.fyhwtj)
            }
        }
        helper.itemView.findViewById<TextView>(R.id.tv_title).text = item?.title ?: ""
        helper.setText(R.id.tv_desc, mContext.getString(R.string.text_placeholder, item?.publish_date, item?.author))
        // The search icon shows only for items with a non-empty parentUwid.
        helper.itemView.findViewById<ImageView>(R.id.iv_search).visibility = if (item?.parentUwid.isNullOrEmpty()) {
            View.GONE
        } else {
            View.VISIBLE
        }
        // Free items always show a tag, either selected or new, while other items show one only
        // when selected. For example, isFree false with selectedIds holding that id as true gives
        // a visible selected tag, and an empty map hides it.
        if (item?.isFree == true) {
            helper.itemView.findViewById<ImageView>(R.id.iv_daily_study).visibility = View.VISIBLE
            if (selectedIds?.get(item.id) == true) {
                helper.itemView.findViewById<ImageView>(R.id.iv_daily_study).setImageResource(R.drawable.ic_tag_selected)
            } else {
                helper.itemView.findViewById<ImageView>(R.id.iv_daily_study).setImageResource(R.drawable.ic_tag_new)
            }
        } else {
            if (selectedIds?.get(item?.id) == true) {
                helper.itemView.findViewById<ImageView>(R.id.iv_daily_study).visibility = View.VISIBLE
                helper.itemView.findViewById<ImageView>(R.id.iv_daily_study).setImageResource(R.drawable.ic_tag_selected)
            } else {
                helper.itemView.findViewById<ImageView>(R.id.iv_daily_study).visibility = View.GONE
            }
        }
        helper.addOnClickListener(R.id.iv_search)
    }
}
