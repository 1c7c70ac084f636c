package welderex.hub

import android.content.Context
import android.graphics.Color
import android.graphics.Paint
import android.util.TypedValue
import android.view.Gravity
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

/**
 * Answer row of the spelling dictation (the word-underline list): one chip a character of the
 * word. Letters are blanks drawn on an underline and filled by the keyboard or handwriting; other
 * characters (spaces, hyphens, apostrophes) are shown as they are. After [showAnswer] every blank
 * is coloured green when it holds its answer character and red otherwise.
 */
class InputController(private val context: Context) : RecyclerView.Adapter<InputController.ChipHolder>() {

    /** One character position of the word. */
    class Chip(private val answerChar: String, private val needLine: Boolean) {
        private var text: String? = if (needLine) "" else answerChar
        /** Index of the key that filled the chip; -1 when it was typed. */
        private var chipPos: Int = -1

        fun getAnswerChar(): String = answerChar
        fun getNeedLine(): Boolean = needLine
        fun getText(): String? = text
        fun setText(value: String?) { text = value }
        fun getChipPos(): Int = chipPos
        fun setChipPos(value: Int) { chipPos = value }
    }

    /** Told when a chip is tapped. */
    fun interface ChipClickListener {
        fun onChipClick(controller: InputController, position: Int)
    }

    class ChipHolder(val textView: TextView) : RecyclerView.ViewHolder(textView)

    var chipListener: ChipClickListener? = null
    val chipList = ArrayList<Chip>()
    private var answerShown = false

    /**
     * Lays out the chips of [word]. The answer is the text before '&'; characters listed after it
     * and in [shown] are displayed filled instead of as blanks.
     */
    fun setWord(word: String, shown: String?) {
        val answer = word.substringBefore('&')
        val given = word.substringAfter('&', "") + (shown ?: "")
        chipList.clear()
        answer.forEach { ch ->
            chipList.add(Chip(ch.toString(), ch.isLetter() && !given.contains(ch)))
        }
        answerShown = false
        notifyDataSetChanged()
    }

    /** Index of the first blank still empty, or -1 when all are filled. */
    fun findEmptyChipIndex(): Int = chipList.indexOfFirst { it.getNeedLine() && it.getText().isNullOrEmpty() }

    fun setData(index: Int, chip: Chip) {
        chipList[index] = chip
        notifyItemChanged(index)
    }

    fun showAnswer() {
        answerShown = true
        notifyDataSetChanged()
    }

    /** True when every blank holds its answer character. */
    fun isAnswerCorrect(): Boolean = chipList.all { !it.getNeedLine() || it.getText() == it.getAnswerChar() }

    fun isAnswerShown(): Boolean = answerShown

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ChipHolder {
        val density = parent.resources.displayMetrics.density
        val tv = TextView(context).apply {
            gravity = Gravity.CENTER
            minWidth = (24 * density).toInt()
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 22f)
            val pad = (4 * density).toInt()
            setPadding(pad, pad, pad, pad)
        }
        return ChipHolder(tv)
    }

    override fun onBindViewHolder(holder: ChipHolder, position: Int) {
        val chip = chipList[position]
        holder.textView.text = chip.getText()
        holder.textView.paintFlags = if (chip.getNeedLine()) {
            holder.textView.paintFlags or Paint.UNDERLINE_TEXT_FLAG
        } else {
            holder.textView.paintFlags and Paint.UNDERLINE_TEXT_FLAG.inv()
        }
        holder.textView.setTextColor(
            when {
                !answerShown || !chip.getNeedLine() -> Color.parseColor("#333333")
                chip.getText() == chip.getAnswerChar() -> Color.parseColor("#78D300")
                else -> Color.parseColor("#FF6634")
            }
        )
        holder.textView.setOnClickListener {
            val pos = holder.bindingAdapterPosition
            if (pos != RecyclerView.NO_POSITION) chipListener?.onChipClick(this, pos)
        }
    }

    override fun getItemCount(): Int = chipList.size
}
