/*
 * Feeds a ViewPager2 a fixed 1890 pages. Each position gets a new NativeBookPageFragment whose
 * arguments carry a 1-based page number, and every page gets the same listener.
 */
package welderex.hub

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import cn.telleto.android.digitize.module.nativebook.ui.NativeBookFragment
import cn.telleto.android.digitize.module.nativebook.ui.NativeBookPageFragment

class NativeBookPagerAdapter(
  onPageControllerListener: NativeBookFragment.PageListener, activity: FragmentActivity
) : FragmentStateAdapter(activity) {
  private val itemCount: Int = 1890
  private val listener: NativeBookFragment.PageListener = onPageControllerListener

  override fun getItemCount(): Int = itemCount

  override fun createFragment(position: Int): Fragment {
    return NativeBookPageFragment().apply {
      val bundle = Bundle()
      // Pages are 1-based: position 0 becomes 1, and the last position, 1889, becomes 1890.
      bundle.putInt("extra_key_book_position", position + 1)
      arguments = bundle
      bookListener = listener
    }
  }
}
