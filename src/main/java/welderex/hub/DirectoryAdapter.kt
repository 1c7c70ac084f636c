/*
 * Shows a book's pages in a RecyclerView, one item_directory row per BookPageInsideData in pages.
 * Each bind reads isCheck, background, page and text from the entry. Background 2 greys the row
 * and makes it unclickable, background 1 shows a badge, and other rows pass clicks to the shared
 * itemClickListener.
 */
package welderex.hub

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import cn.telleto.android.digitize.pojo.BookPageInsideData
import cn.telleto.android.digitize.wys_modern_russian.R

/**
 * 书目录adapter
 */
class DirectoryAdapter(val context: Context) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Null or empty gives zero rows; this is the only null check, so onBindViewHolder relies on a
     * non-null list whenever rows exist.
     */
    var pages: List<BookPageInsideData>? = null

    /**
     * Attached on each bind, so a listener set later reaches only rows bound afterwards.
     */
    var itemClickListener: View.OnClickListener? = null

    override fun getItemCount(): Int {
        return if (pages.isNullOrEmpty()) {
            0
        } else {
            pages!!.size
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder only creates DirectoryViewHolder.
        val vh: DirectoryViewHolder = holder as DirectoryViewHolder
        val data: BookPageInsideData? = pages!![position]
        if (data != null) {
            if (data.isCheck) {
                vh.checkIcon.visibility = View.VISIBLE
                vh.pageView.setTextColor(ContextCompat.getColor(context, R.color.font_color_main))
                vh.textView.setTextColor(ContextCompat.getColor(context, R.color.font_color_main))
            } else {
                vh.checkIcon.visibility = View.GONE
                vh.pageView.setTextColor(ContextCompat.getColor(context, R.color.font_color_main))
                vh.textView.setTextColor(ContextCompat.getColor(context, R.color.font_color_main))
            }
            //如果是背景2 ，则不允许点击，0-不显示，1-显示
            if (data.background == 2) {
                // Clearing matters because holders are reused: a recycled row would otherwise keep
                // a clickable page's listener.
                vh.itemView.setOnClickListener(null)
                vh.itemView.setBackgroundColor(ContextCompat.getColor(context, R.color.color_e1e1e1))
            } else {
                vh.itemView.setOnClickListener(itemClickListener)
                vh.itemView.setBackgroundColor(ContextCompat.getColor(context, R.color.base_white))
            }
            // Example: background 1 gives a white clickable row with the badge; 0 gives the same
            // row without it.
            if (data.background == 1) {
                vh.badge.visibility = View.VISIBLE
            } else {
                vh.badge.visibility = View.GONE
            }
            vh.pageView.text = data.page
            vh.textView.text = data.text
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view: View = LayoutInflater.from(context)
            .inflate(R.layout.item_directory, parent, false)
        return DirectoryViewHolder(view)
    }
}
