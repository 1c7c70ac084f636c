// Views of layout fragment_image_guide, as the retired kotlin-android-extensions plugin exposed them: only the
// names the app's files use.
package kotlinx.android.synthetic.main.fragment_image_guide

import me.relex.circleindicator.CircleIndicator
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import cn.telleto.android.digitize.wys_modern_russian.R

val Fragment.indicator: CircleIndicator get() = requireView().findViewById<CircleIndicator>(R.id.indicator)
val Fragment.viewpager: ViewPager get() = requireView().findViewById<ViewPager>(R.id.viewpager)
