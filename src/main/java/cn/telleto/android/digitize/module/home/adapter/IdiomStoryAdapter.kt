/*
 * Binds idiom story rows, each cast to IdiomStoryContentInfo. A row shows the title, a date line
 * that always ends with the no_listen text, and an icon chosen by whether the story has an id.
 */
package cn.telleto.android.digitize.module.home.adapter

import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import cn.telleto.android.digitize.pojo.IdiomStoryContentInfo
import cn.telleto.android.digitize.wys_modern_russian.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

class IdiomStoryAdapter :
    BaseQuickAdapter<Any?, BaseViewHolder>(R.layout.item_module_idiom_story, null) {

    override fun convert(helper: BaseViewHolder, item: Any?) {
        val idiomStoryContentInfo = item as IdiomStoryContentInfo?

        helper.itemView.findViewById<TextView>(R.id.tv_idiom_story_content_info).text =
            idiomStoryContentInfo?.title

        val builder = StringBuilder()
        // If the item or createData is null, StringBuilder writes the text "null" here.
        builder.append(idiomStoryContentInfo?.createData)
        builder.append(" | ").append(mContext.getString(R.string.no_listen))
        helper.itemView.findViewById<TextView>(R.id.tv_idiom_story_content_date).text =
            builder.toString()
        // The title color is set on every bind, so any color set earlier on a recycled row is
        // overwritten.
        helper.itemView.findViewById<TextView>(R.id.tv_idiom_story_content_info).setTextColor(
            ContextCompat.getColor(
                mContext, R.color.font_color_main
            )
        )

        // A null id, or a null item, shows the earphone icon; any id shows the VIP icon.
        helper.itemView.findViewById<ImageView>(R.id.iv_vip).setImageResource(
            if (idiomStoryContentInfo?.id == null)
                R.drawable.kc_earphone
            else
                R.drawable.kc_vip
        )

        helper.itemView.setOnClickListener { }
    }
}
