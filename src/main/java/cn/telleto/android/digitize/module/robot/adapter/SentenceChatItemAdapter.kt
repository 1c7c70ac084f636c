/*
 * Adapter that shows each chat sentence as HTML-formatted text in the pinyin font.
 */
package cn.telleto.android.digitize.module.robot.adapter

import android.widget.TextView
import cn.telleto.android.digitize.wys_modern_russian.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.welderex.framework.api.WelderexAppResApi
import com.welderex.framework.api.WelderexAppStringApi
import welderex.hub.AppConfig
import welderex.hub.FontLoader

class SentenceChatItemAdapter protected constructor() :
    BaseQuickAdapter<Any?, BaseViewHolder>(0) {
    /**
     * Items must be non-null Strings or the cast throws; on every bind the font loader is prepared
     * with the app assets before the typeface is looked up by name.
     */
    override fun convert(holder: BaseViewHolder, item: Any?) {
        val text = item as String
        val v = holder.itemView.findViewById<TextView>(R.id.tv_chat_sentence_text)
        v.setText(WelderexAppStringApi.text2Html(text))
        val view = holder.itemView.findViewById<TextView>(R.id.tv_chat_sentence_text)
        FontLoader.prepare(AppConfig.assets)
        view.setTypeface(WelderexAppResApi.getTypefaceByName("font/pinyin.ttf"))
    }

    override fun getItemCount(): Int {
        return super.getItemCount()
    }
}
