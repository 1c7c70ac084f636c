/*
 * Lists the index heading's words in rows built in code, each a word label beside a bookmark
 * label. setNewData copies the list into items and redraws all rows; onBindViewHolder reads items
 * by position. Bookmark taps publish the row through markToggle and rebind it to recolour; word
 * taps pass the adapter position to itemClickListener, which looks the row up again with getItem.
 */
package welderex.hub

import android.content.Context
import android.view.Gravity
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.RecyclerView
import cn.telleto.android.digitize.pojo.WordIndexV5Info
import cn.telleto.android.digitize.wys_modern_russian.R

/**
 * The words of the open index heading: each row shows the word and a bookmark mark; tapping the
 * mark posts the row to [markToggle], tapping the word goes to [itemClickListener].
 */
class SidebarAdapter(private val context: Context, private val viewModel: IndexViewModel) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    var items: List<WordIndexV5Info>? = ArrayList()

    var itemClickListener: AdapterListeners.OnItemChildClickListener? = null

    /** The row whose bookmark was tapped. */
    val markToggle = MutableLiveData<WordIndexV5Info?>()

    fun getItem(position: Int): WordIndexV5Info? = items?.getOrNull(position)

    fun setNewData(list: List<WordIndexV5Info>?) {
        // The copy keeps later changes to the caller's list from reaching the adapter unnoticed;
        // null gives an empty list.
        items = ArrayList(list ?: emptyList())
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = items?.size ?: 0

    private class Holder(root: LinearLayout, val word: TextView, val mark: TextView) : RecyclerView.ViewHolder(root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        /**
         * 12 dp in pixels: at density 2.0 this is 24 px, truncated toward zero.
         */
        val pad = (12 * context.resources.displayMetrics.density).toInt()
        val word = TextView(context).apply {
            // Zero width with weight 1 lets the word fill whatever space the bookmark label
            // leaves.
            layoutParams = LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f)
            setPadding(pad, pad, pad, pad)
        }
        val mark = TextView(context).apply {
            setPadding(pad, pad, pad, pad)
        }
        val root = LinearLayout(context).apply {
            layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            orientation = LinearLayout.HORIZONTAL
            gravity = Gravity.CENTER_VERTICAL
            addView(word)
            addView(mark)
        }
        return Holder(root, word, mark)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = items!![position]
        holder as Holder
        // Rows without a uwid are headings: they show name, or indexKey when name is null, and
        // clear the mark text and listener a recycled holder may still carry.
        if (item.uwid.isNullOrEmpty()) {
            holder.word.text = item.name ?: item.indexKey
            holder.mark.text = null
            holder.mark.setOnClickListener(null)
        } else {
            holder.word.text = viewModel.wordOf(item)?.word ?: item.uwid
            holder.mark.text = context.getString(R.string.index_bookmark_txt)
            holder.mark.setTextColor(
                ContextCompat.getColor(context, if (item.marked.get()) R.color.theme_color else R.color.font_color_main)
            )
            holder.mark.setOnClickListener {
                markToggle.value = item
                // setValue notifies active observers at once, so a change to marked that they make
                // shows in this rebind.
                notifyItemChanged(holder.bindingAdapterPosition)
            }
        }
        holder.word.setOnClickListener { v ->
            val pos = holder.bindingAdapterPosition
            // NO_POSITION shows up while a row is being removed or the list redrawn; such taps are
            // dropped.
            if (pos != RecyclerView.NO_POSITION) itemClickListener?.onItemChildClick(pos, v)
        }
    }
}
