// Views of layout activity_robot_content, as the retired kotlin-android-extensions plugin exposed them: only the
// names the app's files use.
package kotlinx.android.synthetic.main.activity_robot_content

import android.app.Activity
import android.view.View
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import cn.telleto.android.digitize.wys_modern_russian.R

val Activity.stl_tab: cn.telleto.android.digitize.widgets.tablayout.SlidingTabLayout get() = findViewById(R.id.stl_tab)
val Activity.tv_toolbar_right1: TextView get() = findViewById<TextView>(R.id.tv_toolbar_right1)
val Activity.tv_toolbar_title: TextView get() = findViewById<TextView>(R.id.tv_toolbar_title)
val Activity.view_pager: ViewPager get() = findViewById<ViewPager>(R.id.view_pager)
