package welderex.hub

import android.content.Context
import android.graphics.Color
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import cn.telleto.android.digitize.pojo.ExamOptionEntity

/**
 * The options of a choice question (the [vm]'s options): each shows the word or its meaning, by
 * the question type and [defLang] (7 the Chinese meaning, else the English one first). Once the
 * question is answered the right option turns green and a wrong pick red.
 */
class SelectionAdapter(private val context: Context) : RecyclerView.Adapter<SelectionAdapter.Holder>() {

    var defLang: Int = 0
    var clickListener: ((ExamOptionEntity) -> Unit)? = null
    var vm: ExamViewModel? = null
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

    override fun getItemCount(): Int = vm?.options?.value?.size ?: 0

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val option = vm?.options?.value?.get(position) ?: return
        val type = vm?.question?.value?.type ?: 1
        holder.text.text = when (type) {
            3, 5 -> option.word
            else -> if (defLang == 7) option.chdef ?: option.word else option.endef ?: option.chdef ?: option.word
        }
        holder.text.setBackgroundColor(
            when {
                vm?.answerShown?.value != true -> Color.TRANSPARENT
                option.uwid == vm?.currentUwid -> Color.GREEN
                option === vm?.chosen?.value -> Color.RED
                else -> Color.TRANSPARENT
            }
        )
        holder.text.setOnClickListener { clickListener?.invoke(option) }
    }
}
