/*
 * Renders each bookmark entry of a book as one list row. For each item, convert picks the row text
 * from absNo, words and bookmark, and turns the gap between server time and modify_time into a
 * relative age string. It then attaches the adapter-wide click listener and applies the pinyin
 * typeface to both text views. Each bind copies itemClickListener's current value onto the row, so
 * rows bound before the listener is set keep the old one until they are rebound.
 */
package cn.telleto.android.digitize.module.nativebook.adapter

import android.content.Context
import android.view.View
import cn.telleto.android.digitize.app.BaseApplication
import cn.telleto.android.digitize.pojo.BookPageInsideData
import cn.telleto.android.digitize.wys_modern_russian.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.welderex.framework.api.WelderexAppEnvApi
import com.welderex.framework.api.WelderexAppResApi
import com.welderex.framework.api.WelderexAppStringApi
import welderex.hub.AudioAssets
import welderex.hub.FontLoader
import org.apache.commons.lang3.StringUtils

class NativeBookMarkAdapter(mContext: Context?, list: ArrayList<BookPageInsideData>?) : BaseQuickAdapter<BookPageInsideData, BaseViewHolder>(R.layout.item_book_mark, list) {

    var itemClickListener: View.OnClickListener? = null

    /**
     * Stores the given context in the base adapter's mContext, which convert uses to resolve the
     * page tip strings.
     */
    init {
        this.mContext = mContext
    }


    override fun convert(baseViewHolder: BaseViewHolder, insideData: BookPageInsideData) {
        if (insideData.absNo!!.toInt() <= 17 || insideData.absNo!!.toInt() == 1890) {//17页及以前和第1890页直接显示书目名
            baseViewHolder.setText(R.id.content, WelderexAppStringApi.text2Html(insideData.bookmark))
            baseViewHolder.setGone(R.id.index, false)
        } else {
            var words = insideData.words
            if (words != null && words.isNotEmpty()) {
                // In this adapter library setGone's flag means visible, so the index line shows
                // only on this branch, holding the page and pinyin range, while the words are
                // joined with single spaces.
                baseViewHolder.setGone(R.id.index, true)
                baseViewHolder.setText(R.id.index, mContext.getString(R.string.page_tip_mark, insideData.page, insideData.pyS, insideData.pyE))
                baseViewHolder.setText(R.id.content, WelderexAppStringApi.text2Html(StringUtils.join(words.toTypedArray(), " ")))
            } else {
                baseViewHolder.setGone(R.id.index, false)
                baseViewHolder.setText(R.id.content, WelderexAppStringApi.text2Html(mContext.getString(R.string.page_tip_mark_directory, insideData.bookmark, insideData.page)))
            }
        }

        var updateTime = insideData.modify_time
        var context = BaseApplication.getApplication2()
        // Server time is divided by 1000 to match modify_time's seconds, and abs makes a stamp in
        // the future count the same as one in the past.
        var diff = Math.abs(WelderexAppEnvApi.getServertime() / 1000 - updateTime)
        // Example: a gap of 5400 s is past 3600 and under 86400, giving 1 plus the hour suffix; a
        // gap of 90 days gives 90 / 30 = 3 months; a gap under 60 s gives the just-now text.
        var time = if (diff < 3600) ((diff / 60).toInt()).let {
            if (it == 0) context.getString(R.string.just_now) else "${it}${context.getString(R.string.minute_before)}"
        } else if (diff < 86400) "${(diff / 3600).toInt()}${context.getString(R.string.hour_before)}"
        else if (diff < 31536000) ((diff / 86400).toInt()).let {
            if (it > 30) "${it / 30}${context.getString(R.string.month_before)}" else "${it}${context.getString(R.string.day_before)}"
        } else "${(diff / 31536000).toInt()}${context.getString(R.string.year_before)}"
        baseViewHolder.setText(R.id.modify_time, time)
        baseViewHolder.itemView.setOnClickListener(itemClickListener)

        // The pinyin font asset is preloaded before the typeface is looked up by its path.
        FontLoader.preload(AudioAssets.pinyinFontAsset)
        val typeface = WelderexAppResApi.getTypefaceByName("font/pinyin.ttf")
        baseViewHolder.setTypeface(R.id.index, typeface)
        baseViewHolder.setTypeface(R.id.content, typeface)
    }

    override fun setNewData(data: MutableList<BookPageInsideData>?) {
        super.setNewData(data)
    }
}
