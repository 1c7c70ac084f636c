// Stand-in for the maker's SDK fragment com.welderex.lib.ai.ui.GrammaticalAnalysisFragment (AI
// grammar analysis of a sentence, not served by any registry): the analysis state the project's
// handlers read and write, shown as plain text with the recommended items in a list. The streaming
// request itself is made by the project's handlers.
package com.welderex.lib.ai.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.welderex.lib.ai.bean.GrammaticalAnalysisInfo

open class GrammaticalAnalysisFragment : Fragment() {

    open class AnalysisViewModel : ViewModel() {
        var sourceText: String? = null
        var resultText: String? = null
        var text: String? = null
        val items = mutableListOf<String>()
        val results = mutableListOf<String>()
    }

    /** Lists the recommended analyses, one text per row. */
    class ResultAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        private val data = mutableListOf<String>()

        fun setNewData(list: List<String>?) {
            data.clear()
            if (list != null) data.addAll(list)
            notifyDataSetChanged()
        }

        override fun getItemCount(): Int = data.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
            object : RecyclerView.ViewHolder(TextView(parent.context)) {}

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            (holder.itemView as TextView).text = data[position]
        }
    }

    private val model by lazy { ViewModelProvider(this)[AnalysisViewModel::class.java] }
    private val adapter = ResultAdapter()
    private var textView: TextView? = null

    /** The maker's layout binding (not inflated by the stand-in). */
    var viewBinding: ViewDataBinding? = null
    var binding: ViewDataBinding? = null
    var info: GrammaticalAnalysisInfo? = null
    var analysisInfo: GrammaticalAnalysisInfo? = null
    var type: Int = 0
    var analysisIndex: Int = 0

    fun analysisViewModel(): AnalysisViewModel = model
    fun requireViewModel(): AnalysisViewModel = model
    fun viewModel(): AnalysisViewModel = model
    fun getViewModel(): AnalysisViewModel = model
    fun getAdapter(): ResultAdapter = adapter

    fun logTag(): String = javaClass.simpleName
    fun tag(): String = logTag()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val ctx = inflater.context
        val text = TextView(ctx).also { textView = it }
        val list = RecyclerView(ctx).apply {
            layoutManager = LinearLayoutManager(ctx)
            adapter = this@GrammaticalAnalysisFragment.adapter
        }
        return LinearLayout(ctx).apply {
            orientation = LinearLayout.VERTICAL
            addView(text)
            addView(list)
        }
    }

    override fun onDestroyView() {
        textView = null
        super.onDestroyView()
    }

    /** Shows the analysis received so far. */
    fun refreshAnalysisText() {
        model.text = model.resultText
        textView?.text = model.resultText
    }

    companion object {
        @JvmStatic
        fun updateResultViews(fragment: GrammaticalAnalysisFragment) {
            fragment.textView?.text = fragment.model.text
        }
    }
}
