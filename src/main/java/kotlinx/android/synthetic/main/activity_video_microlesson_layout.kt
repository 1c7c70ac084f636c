// Views of layout activity_video_microlesson_layout, as the retired kotlin-android-extensions plugin exposed them: only the
// names the app's files use.
package kotlinx.android.synthetic.main.activity_video_microlesson_layout

import android.app.Activity
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import cn.telleto.android.digitize.wys_modern_russian.R

val Activity.iv_toolbar_right1: ImageView get() = findViewById<ImageView>(R.id.iv_toolbar_right1)
val Activity.rv_video_microlesson: RecyclerView get() = findViewById<RecyclerView>(R.id.rv_video_microlesson)
val Activity.tv_toolbar_title: TextView get() = findViewById<TextView>(R.id.tv_toolbar_title)
