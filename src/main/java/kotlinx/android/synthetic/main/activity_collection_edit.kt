// Views of layout activity_collection_edit, as the retired kotlin-android-extensions plugin exposed them: only the
// names the app's files use.
package kotlinx.android.synthetic.main.activity_collection_edit

import android.app.Activity
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import cn.telleto.android.digitize.wys_modern_russian.R

val Activity.iv_back: ImageView get() = findViewById<ImageView>(R.id.iv_back)
val Activity.substance_rv: RecyclerView get() = findViewById<RecyclerView>(R.id.substance_rv)
val Activity.tv_toolbar_left1: TextView get() = findViewById<TextView>(R.id.tv_toolbar_left1)
val Activity.tv_toolbar_right1: TextView get() = findViewById<TextView>(R.id.tv_toolbar_right1)
val Activity.tv_toolbar_right2: TextView get() = findViewById<TextView>(R.id.tv_toolbar_right2)
val Activity.tv_toolbar_title: TextView get() = findViewById<TextView>(R.id.tv_toolbar_title)
