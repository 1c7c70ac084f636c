// Views of layout layout_search_list_header, as the retired kotlin-android-extensions plugin exposed them on View receivers: only the
// names the app's files use.
package kotlinx.android.synthetic.main.layout_search_list_header.view

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import cn.telleto.android.digitize.wys_modern_russian.R

val View.iv_action: ImageView get() = findViewById<ImageView>(R.id.iv_action)
val View.tv_header: TextView get() = findViewById<TextView>(R.id.tv_header)
