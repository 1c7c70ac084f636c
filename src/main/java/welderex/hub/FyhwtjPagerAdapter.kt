/*
 * Supplies one FyhwtjListFragment page per key of filterMap, in the map's insertion order, to a
 * ViewPager2 inside FyhwtjLessonActivity. Each page gets dtype, id and its key as arguments when
 * it is created, so those fields must be set before pages are built. Created pages are kept in
 * fragments so that applyFilter can re-filter the lesson data of every attached page.
 */
package welderex.hub

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import cn.telleto.android.digitize.module.dict.ui.FyhwtjListFragment
import cn.telleto.android.digitize.module.home.ui.FyhwtjLessonActivity

class FyhwtjPagerAdapter(fragmentActivity: FyhwtjLessonActivity) : FragmentStateAdapter(fragmentActivity) {
    /**
     * Every entry comes from createFragment, which is why applyFilter can cast each one to
     * FyhwtjListFragment.
     */
    val fragments = ArrayList<Fragment>()
    var dtype: String? = null
    var id: String? = null
    var filterMap: LinkedHashMap<String, String>? = null

    // ==================== 方法 ====================
    fun applyFilter(filterKey: String) {
        // Pages not yet added to a host are skipped; each added page filters its own adapter data
        // with the same key.
        fragments.filter { it.isAdded }.forEach { fragment ->
            (fragment as FyhwtjListFragment).run {
                lessonViewModel.filterLessons(filterKey, lessonAdapter?.data)
            }
        }
    }

    override fun createFragment(position: Int): Fragment {
        // Position n picks the n-th key, so with keys "a" and "b", position 1 gets "b"; a null
        // filterMap gives a null key and zero pages.
        val key: String? = filterMap?.keys?.toList()?.get(position)
        val fragment = FyhwtjListFragment()
        val args = Bundle()
        args.run {
            putString("extra_dtype", dtype)
            putString("extra_id", id)
            putString("extra_child_key", key)
        }
        fragment.arguments = args
        // A recreated page replaces the earlier fragment kept for the same key.
        val old = fragments.indexOfFirst { it.arguments?.getString("extra_child_key") == key }
        if (old >= 0) fragments[old] = fragment else fragments.add(fragment)
        return fragment
    }

    override fun getItemCount(): Int {
        return filterMap?.size ?: 0
    }
}
