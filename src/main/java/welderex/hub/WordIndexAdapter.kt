package welderex.hub

import android.content.Context
import android.graphics.Typeface
import android.view.Gravity
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import cn.telleto.android.digitize.pojo.WordIndexV5Info
import cn.telleto.android.digitize.wys_modern_russian.R

/**
 * The headings of the word index (its side list): one line per heading, indented by level; the
 * heading whose words show ([highlightKey]) is drawn in the theme colour. A tap goes to
 * [itemClickListener] with the row's position.
 */
class WordIndexAdapter(private val context: Context) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    var items: List<WordIndexV5Info>? = ArrayList()

    var highlightKey: String? = null

    var itemClickListener: AdapterListeners.OnItemChildClickListener? = null

    fun getItem(position: Int): WordIndexV5Info? = items?.getOrNull(position)

    /** Shows [list] (kept as a mutable copy, so rows can be inserted under a heading). */
    fun submitList(list: List<WordIndexV5Info>?) {
        items = ArrayList(list ?: emptyList())
        notifyDataSetChanged()
    }

    fun setNewData(list: List<WordIndexV5Info>?) = submitList(list)

    override fun getItemCount(): Int = items?.size ?: 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = TextView(context).apply {
            layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            gravity = Gravity.CENTER_VERTICAL
            val pad = (12 * resources.displayMetrics.density).toInt()
            setPadding(pad, pad, pad, pad)
        }
        return object : RecyclerView.ViewHolder(view) {}
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = items!![position]
        val view = holder.itemView as TextView
        val level = if (item.indexParentKey.isNullOrEmpty()) 0 else 1
        view.setPadding((12 * (1 + level) * view.resources.displayMetrics.density).toInt(), view.paddingTop, view.paddingRight, view.paddingBottom)
        view.text = item.name ?: item.indexKey
        val highlighted = item.indexKey != null && item.indexKey == highlightKey
        view.setTypeface(null, if (highlighted) Typeface.BOLD else Typeface.NORMAL)
        view.setTextColor(ContextCompat.getColor(context, if (highlighted) R.color.theme_color else R.color.font_color_main))
        view.setOnClickListener { v ->
            val pos = holder.bindingAdapterPosition
            if (pos != RecyclerView.NO_POSITION) itemClickListener?.onItemChildClick(pos, v)
        }
    }
}
