/*
 * Shows a vertical list of lesson covers taken from the fragment arguments and opens
 * LessonListActivity for the tapped lesson. setupViews attaches the adapter and click handler,
 * then loads the list stored under "extra_data". The inner adapter reads the fragment's cardWidth
 * to size every cover.
 */
package cn.telleto.android.digitize.module.home.study

import android.content.Intent
import androidx.recyclerview.widget.LinearLayoutManager
import cn.telleto.android.digitize.databinding.FragmentLessonFindBinding
import cn.telleto.android.digitize.databinding.ItemLessonFindBinding
import cn.telleto.android.digitize.pojo.HomeFindLesson
import cn.telleto.android.digitize.wys_modern_russian.R
import com.welderex.framework.api.WelderexAppUiApi
import com.welderex.framework.base.AppBaseViewBindingFragment
import welderex.hub.BaseBindingAdapter
import welderex.hub.BindingViewHolder
import welderex.hub.DimenUtils
import welderex.hub.setOnItemClickListener

class LessonFindFragment : AppBaseViewBindingFragment<FragmentLessonFindBinding>() {
    /**
     * This is the screen width minus 30dp; for example, a 1080px screen at density 3 gives 1080 -
     * 90 = 990px. It is lazy, so it first needs a context when the adapter is created in
     * setupViews.
     */
    private val cardWidth by lazy {
        requireContext().resources.displayMetrics.widthPixels - DimenUtils.dp2px(
            requireContext(), 30f
        )
    }
    private val adapter by lazy {
        LessonFindAdapter()
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_lesson_find
    }

    override fun setupViews() {
        binding.rvBookSeries.layoutManager = LinearLayoutManager(context)
        binding.rvBookSeries.adapter = adapter
        // The tapped lesson goes to LessonListActivity under "data_extra", the key that activity
        // reads back.
        adapter.setOnItemClickListener(300) { _, _, lesson ->
            val context = requireContext()
            val intent = Intent(context, LessonListActivity::class.java)
            intent.putExtra("data_extra", lesson)
            context.startActivity(intent)
        }

        // If there are no arguments or no list, the adapter keeps its empty list.
        arguments?.getParcelableArrayList<HomeFindLesson>("extra_data")
            ?.let {
                adapter.setNewData(it)
            }
    }

    override fun observeLessons() {
    }

    inner class LessonFindAdapter :
        BaseBindingAdapter<ItemLessonFindBinding, HomeFindLesson>(ItemLessonFindBinding::inflate, ArrayList()) {
        // Cover height keeps the 345:140 aspect ratio of the card width
        private val rate = 140 * cardWidth / 345
        override fun convert(holder: BindingViewHolder, item: HomeFindLesson) {
            val binding = holder.binding as ItemLessonFindBinding
            binding.ivCover.layoutParams.width = cardWidth
            // Integer math truncates the result: with cardWidth 990, rate is 140*990/345 = 401.
            binding.ivCover.layoutParams.height = rate
            WelderexAppUiApi.loadNetImage(binding.ivCover, item.cover, R.drawable.pic_default)
        }
    }

}
