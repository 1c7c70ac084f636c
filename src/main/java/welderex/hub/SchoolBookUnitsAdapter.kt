package welderex.hub

import android.content.Context
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import cn.telleto.android.digitize.pojo.StudyBookEntity

/**
 * The units of a school book ([items], as the units page's view model lists them): each row shows
 * the unit's title and subtitle; a tapped row goes to [listener] with its position.
 */
class SchoolBookUnitsAdapter(private val context: Context) : RecyclerView.Adapter<SchoolBookUnitsAdapter.Holder>() {

    var listener: AdapterListeners.OnItemChildClickListener? = null

    var items: List<StudyBookEntity?>? = null
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    class Holder(val text: TextView) : RecyclerView.ViewHolder(text)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder =
        Holder(TextView(context).apply {
            layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            setPadding(24, 24, 24, 24)
        })

    override fun getItemCount(): Int = items?.size ?: 0

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val unit = items?.get(position)
        holder.text.text = listOfNotNull(unit?.title, unit?.subtitle).joinToString(" ")
        holder.text.setOnClickListener { listener?.onItemClick(holder.bindingAdapterPosition, it) }
    }
}
