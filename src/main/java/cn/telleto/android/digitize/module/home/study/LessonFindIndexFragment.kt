/*
 * Hosts a tabbed pager of lesson lists, with one page per category from the activity-scoped
 * HomeModelViewModel. setupViews creates the pager adapter over an empty map, links the tabs
 * through TabLayoutMediator and recolours the tab labels on each page change. observeLessons then
 * swaps in the categorized map, shows the tabs only when there is more than one category, and
 * returns to the last selected page. currentPage is written by the page callback and read after
 * each data update, so the selection is kept across refreshes.
 */
package cn.telleto.android.digitize.module.home.study

import android.os.Bundle
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import cn.telleto.android.digitize.databinding.FragmentLessonFindIndexBinding
import cn.telleto.android.digitize.module.home.vm.HomeModelViewModel
import cn.telleto.android.digitize.pojo.HomeFindLesson
import cn.telleto.android.digitize.wys_modern_russian.R
import com.google.android.material.tabs.TabLayoutMediator
import com.welderex.framework.base.AppBaseViewBindingFragment
import welderex.hub.BookSeriesTabStrategy
import welderex.hub.DimenUtils
import welderex.hub.setVisible

class LessonFindIndexFragment : AppBaseViewBindingFragment<FragmentLessonFindIndexBinding>() {

    /**
     * The view model is scoped to the host activity, so other fragments of that activity get the
     * same lesson data.
     */
    private val viewModel by activityViewModels<HomeModelViewModel>()
    val smallGap by lazy {
        DimenUtils.dp2px(context, 4f)
    }
    val mediumGap by lazy {
        DimenUtils.dp2px(context, 5f)
    }
    val largeGap by lazy {
        DimenUtils.dp2px(context, 18f)
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_lesson_find_index
    }

    override fun setupViews() {

        val pages = LinkedHashMap<String, List<HomeFindLesson>>()
        val adapter =
            BookSeriesAdapter(this, pages)
        // Pages up to 3 positions away from the current one stay created.
        binding.vpBookSeries.offscreenPageLimit = 3
        binding.vpBookSeries.adapter = adapter
        binding.vpBookSeries.registerOnPageChangeCallback(object :
            ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                // Every tab gets the same background; only the text colour marks the selected tab.
                // The cast requires each tab's custom view to be a TextView.
                for (i in 0 until binding.tabTop.tabCount) {
                    val tab = binding.tabTop.getTabAt(i)
                    val text = tab?.customView as TextView
                    // This is remembered so that observeLessons can return to this page after the
                    // data is replaced.
                    currentPage = position
                    if (position == i) {
                        text.setBackgroundResource(R.drawable.bg_theme_white_round_cornor)
                        text.setTextColor(
                            ContextCompat.getColor(
                                requireContext(), R.color.color_ff0F84E7
                            )
                        )
                    } else {
                        text.setBackgroundResource(R.drawable.bg_theme_white_round_cornor)
                        text.setTextColor(
                            ContextCompat.getColor(
                                requireContext(), R.color.color_C7C7C7
                            )
                        )
                    }
                }

            }
        })
        // attach must follow setting the pager's adapter, because TabLayoutMediator needs it at
        // attach time.
        TabLayoutMediator(binding.tabTop, binding.vpBookSeries, BookSeriesTabStrategy(this)).attach()


    }

    override fun observeLessons() {
        viewModel.categorizedLessons.observe(this) { kind ->
            (binding.vpBookSeries.adapter as? BookSeriesAdapter)?.let {
                // The tabs are hidden for zero or one category.
                binding.tabTop.setVisible(kind.size > 1)
                it.pages = kind
                it.notifyDataSetChanged()
                // ViewPager2 clamps an out-of-range currentPage to the new page count.
                binding.vpBookSeries.setCurrentItem(currentPage)
            }
        }
    }

    private var currentPage = 0

    inner class BookSeriesAdapter(
        fragment: Fragment,
        pages: LinkedHashMap<String, List<HomeFindLesson>>
    ) : FragmentStateAdapter(fragment) {
        /**
         * The map's iteration order gives the page order; observeLessons replaces this map.
         */
        var pages: Map<String, List<HomeFindLesson>> = pages
        // Ids handed out by getItemId, so that containsItem recognises them
        private val itemIds = HashSet<Long>()


        /**
         * This returns true for any id that getItemId has returned, so FragmentStateAdapter keeps
         * the fragments for those ids after a data change.
         */
        override fun containsItem(itemId: Long): Boolean {
            return itemIds.contains(itemId)
        }

        override fun createFragment(position: Int): Fragment {
            // Page i shows the i-th category in iteration order; the cast requires that value to
            // be an ArrayList.
            val lessons = pages.values.elementAtOrNull(position) as ArrayList<HomeFindLesson>
            val bundle = Bundle()
            bundle.putParcelableArrayList("data_extra", lessons)
            bundle.putString("page_type", "page_type_study_section")
            val fragment = HomeLessonListFragment()
            fragment.arguments = bundle
            return fragment
        }

        override fun getItemCount(): Int {
            return pages.size
        }

        override fun getItemId(position: Int): Long {
            // The id is the list's content hash, so a category whose lessons change gets a new id
            // and its page fragment is rebuilt. Two categories with equal lists share an id.
            val ret = (pages.values.elementAtOrNull(position) as ArrayList<HomeFindLesson>).hashCode().toLong()
            itemIds.add(ret)
            return ret
        }
    }

}
