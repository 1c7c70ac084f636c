// Views of layout activity_study_column_layout, as the retired kotlin-android-extensions plugin exposed them: only the
// names the app's files use.
package kotlinx.android.synthetic.main.activity_study_column_layout

import android.app.Activity
import android.widget.ImageView
import cn.telleto.android.digitize.widgets.tablayout.widget.SlidingTabExpandLayout
import androidx.viewpager.widget.ViewPager
import cn.telleto.android.digitize.wys_modern_russian.R

val Activity.iv_back: ImageView get() = findViewById<ImageView>(R.id.iv_back)
val Activity.iv_edit: ImageView get() = findViewById<ImageView>(R.id.iv_edit)
val Activity.tab_layout: SlidingTabExpandLayout get() = findViewById<SlidingTabExpandLayout>(R.id.tab_layout)
val Activity.view_pager: ViewPager get() = findViewById<ViewPager>(R.id.view_pager)
