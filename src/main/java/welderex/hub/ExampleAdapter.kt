/*
 * Shows the view model's current examples in a RecyclerView, one bare TextView per row, reading
 * the examples LiveData afresh on each count and bind instead of keeping a copy.
 */
package welderex.hub

import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import cn.telleto.android.digitize.module.base.BaseActivity
import cn.telleto.android.digitize.pojo.ExamExampleEntity

/** The examples of the test question of [viewModel] (its examples), one line each. */
class ExampleAdapter(private val activity: BaseActivity, private val viewModel: ExamViewModel) :
    RecyclerView.Adapter<ExampleAdapter.Holder>() {

    class Holder(val text: TextView) : RecyclerView.ViewHolder(text)

    /**
     * A null LiveData value gives an empty list, so the adapter shows zero rows.
     */
    private val items: List<ExamExampleEntity> get() = viewModel.examples.value ?: listOf()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder = Holder(TextView(activity))

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val item = items[position]
        // Shows the first non-null of collo, prop and word; when all three are null the row is
        // left blank.
        holder.text.text = item.collo ?: item.prop ?: item.word
    }
}
