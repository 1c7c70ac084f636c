// Views of layout activity_fulu_study, as the retired kotlin-android-extensions plugin exposed them: only the
// names the app's files use.
package kotlinx.android.synthetic.main.activity_fulu_study

import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2
import cn.telleto.android.digitize.wys_modern_russian.R
import com.google.android.material.tabs.TabLayout

val Fragment.tab_fulu: TabLayout get() = requireView().findViewById<TabLayout>(R.id.tab_fulu)
val Fragment.vp_fulu_pager: ViewPager2 get() = requireView().findViewById<ViewPager2>(R.id.vp_fulu_pager)
