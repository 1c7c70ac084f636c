// Views of layout layout_list_empty, as the retired kotlin-android-extensions plugin exposed them on View receivers: only the
// names the app's files use.
package kotlinx.android.synthetic.main.layout_list_empty.view

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import cn.telleto.android.digitize.wys_modern_russian.R

val View.iv_empty: ImageView get() = findViewById<ImageView>(R.id.iv_empty)
val View.ll_empty_content_root: LinearLayout get() = findViewById<LinearLayout>(R.id.ll_empty_content_root)
val View.tv_empty: TextView get() = findViewById<TextView>(R.id.tv_empty)
