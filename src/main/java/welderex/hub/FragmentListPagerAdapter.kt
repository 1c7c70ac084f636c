package welderex.hub

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter

/**
 * A [FragmentStateAdapter] whose fragments are provided externally via the
 * [fragments] property, rather than being constructed on demand in [createFragment].
 */
internal class FragmentListPagerAdapter(
    activity: FragmentActivity,
) : FragmentStateAdapter(activity) {

    /**
     * While this is null the pager reports zero pages.
     */
    var fragments: List<Fragment>? = null

    /**
     * Throws if fragments is null or shorter than position.
     */
    override fun createFragment(position: Int): Fragment = fragments?.get(position)!!

    override fun getItemCount(): Int = fragments?.size ?: 0
}
