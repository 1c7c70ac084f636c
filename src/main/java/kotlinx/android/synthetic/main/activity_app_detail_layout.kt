// Views of layout activity_app_detail_layout, as the retired kotlin-android-extensions plugin exposed them: only the
// names the app's files use.
package kotlinx.android.synthetic.main.activity_app_detail_layout

import android.app.Activity
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import cn.telleto.android.digitize.wys_modern_russian.R

val Activity.fl_fragment_container: FrameLayout get() = findViewById<FrameLayout>(R.id.fl_fragment_container)
val Activity.iv_close: ImageView get() = findViewById<ImageView>(R.id.iv_close)
val Activity.tv_hint: TextView get() = findViewById<TextView>(R.id.tv_hint)
val Activity.tv_price: TextView get() = findViewById<TextView>(R.id.tv_price)
val Activity.tv_switch_into_v6: TextView get() = findViewById<TextView>(R.id.tv_switch_into_v6)
