/*
 * Shows a course's keyword material as a list. onCreate takes a CourseDifficultInfo from the
 * fragment arguments, then setupViews builds the adapter and fills it from that object. The list
 * holds one merged full-data entry followed by the notes, with an empty-state view when there is
 * nothing to show. The adapter receives the activity-scoped HomeModelViewModel, so it shares one
 * instance with the host activity.
 */
package cn.telleto.android.digitize.module.home.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.telleto.android.digitize.module.base.fragment.BaseFragment
import cn.telleto.android.digitize.module.home.adapter.CourseKeywordLearingAdapter
import cn.telleto.android.digitize.module.home.vm.HomeModelViewModel
import cn.telleto.android.digitize.pojo.CourseDifficultFulldataInfo
import cn.telleto.android.digitize.pojo.CourseDifficultInfo
import cn.telleto.android.digitize.wys_modern_russian.R
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.welderex.framework.api.WelderexAppUiApi
import org.apache.commons.lang3.StringUtils

class CourseKeywordLearningFragment : BaseFragment() {

    /**
     * This stays null when no arguments are given, which produces an empty list.
     */
    private var difficultInfo: CourseDifficultInfo? = null

    private var onSeekCallback: ((Long) -> Unit)? = null

    override fun getLayoutId(): Int {
        return R.layout.fragment_home_course_learning
    }

    /**
     * This is null until setupViews creates it, so an earlier updateAdapterData call builds the
     * list and then drops it.
     */
    private var keywordAdapter: CourseKeywordLearingAdapter? = null

    /**
     * Builds items in display order: one CourseDifficultFulldataInfo whose info is fulldata joined
     * with "<br>", then each note as its own item. For example, fulldata "a","b" with three notes
     * gives four items, the first holding "a<br>b".
     */
    private fun updateAdapterData(difficultInfo: CourseDifficultInfo?) {
        val data = arrayListOf<MultiItemEntity>()

        difficultInfo?.fulldata?.let {
            CourseDifficultFulldataInfo().also { info ->
                val fullData = StringUtils.join(it, "<br>")
                info.info = fullData
            }.run {
                data.add(this)
            }
        }

        difficultInfo?.notes?.forEach {
            data.add(it)
        }

        // setNewData replaces any earlier items, and an empty list shows the empty view set in
        // setupViews.
        keywordAdapter?.setNewData(data)
    }

    override fun setupViews() {
        // view!! requires that setupViews runs only after the fragment's view exists.
        view!!.findViewById<RecyclerView>(R.id.recycle_view).apply {
            layoutManager = LinearLayoutManager(this@CourseKeywordLearningFragment.context)
        }
        view!!.findViewById<LinearLayout>(R.id.ll_course_learning_input).apply {
            visibility = View.VISIBLE

            setOnClickListener {

            }
        }
        view!!.findViewById<Button>(R.id.search_btn)
            .setOnClickListener {

            }
        // viewModel is declared further down but is resolved lazily, so it is ready when first
        // used here.
        keywordAdapter = CourseKeywordLearingAdapter(viewModel)
        view!!.findViewById<RecyclerView>(R.id.recycle_view).apply {
            adapter = keywordAdapter
        }

        // The empty layout is inflated without a parent, given a white background and the
        // keywords-empty text, then handed to the adapter.
        LayoutInflater.from(context).inflate(R.layout.layout_list_empty, null).apply {
            setBackgroundColor(WelderexAppUiApi.getCompatColor(R.color.base_white))
            findViewById<TextView>(R.id.tv_empty).apply {
                text = getString(R.string.video_keywords_empty)
            }
        }.run {
            keywordAdapter?.emptyView = this
        }

        // This runs after the empty view is attached, so a missing or empty difficultInfo shows
        // the message straight away.
        updateAdapterData(difficultInfo)

        keywordAdapter?.onPlayVideoClick = {

        }

        keywordAdapter?.onDtypeIconClick = {

        }
    }

    private val viewModel by activityViewModels<HomeModelViewModel>()

    override fun observeLessons() {
        // do nothing
    }

    /**
     * The arguments are read here, before setupViews fills the list from difficultInfo.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        arguments?.let {
            // A missing "extra_data" entry leaves difficultInfo null.
            difficultInfo = it.getParcelable("extra_data")
        }
    }
}
