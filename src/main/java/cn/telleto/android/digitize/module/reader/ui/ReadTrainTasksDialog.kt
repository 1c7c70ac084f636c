package cn.telleto.android.digitize.module.reader.ui

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.widget.ViewPager2
import cn.telleto.android.digitize.wys_modern_russian.R
import kotlinx.coroutines.launch
import welderex.hub.ReadMaterialViewModel
import welderex.hub.ReadTrainPagerAdapter

/**
 * A reading plan opened from the bookshelf: the plan's text and, below it, its questions one page
 * each (ReadTrainPagerAdapter), starting at the first unanswered one. When every question has an
 * answer the result dialog shows; closing it closes the plan and the bookshelf reloads its plans.
 */
class ReadTrainTasksDialog : DialogFragment() {

    /** The plan's own view model: each opened plan starts empty, never with the previous plan's questions. */
    val viewModel: ReadMaterialViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, android.R.style.Theme_Material_Light_NoActionBar)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.dialog_read_train_tasks, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val adapter = ReadTrainPagerAdapter(this, viewModel)
        val pager = view.findViewById<ViewPager2>(R.id.vp_read_train_tasks)
        pager.adapter = adapter
        viewModel.readMaterialInfo.observe(viewLifecycleOwner) {
            view.findViewById<TextView>(R.id.tv_read_material_title).text = it.title
        }
        viewModel.textContent.observe(viewLifecycleOwner) {
            view.findViewById<TextView>(R.id.tv_read_material_content).text = it
        }
        viewModel.readQuestions.observe(viewLifecycleOwner) {
            adapter.questions = it
            adapter.notifyDataSetChanged()
        }
        viewModel.firstUnansweredIndex.observe(viewLifecycleOwner) {
            if (it >= 0) pager.currentItem = it
        }
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.statusEvent.collect { event ->
                if (event.type == "event_finish") {
                    ReadTrainResultDialog().apply { dismissClick = { this@ReadTrainTasksDialog.dismiss() } }
                        .show(childFragmentManager, "ReadTrainResultDialog")
                }
            }
        }
        viewModel.loadMaterial(requireArguments().getString("extra_material_id").toString())
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        (activity as? ReadBookshelfActivity)?.loadReadPlan()
    }

    companion object {
        fun newInstance(materialId: String): ReadTrainTasksDialog =
            ReadTrainTasksDialog().apply { arguments = bundleOf("extra_material_id" to materialId) }
    }
}
