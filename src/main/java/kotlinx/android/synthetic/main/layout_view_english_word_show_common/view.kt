// Views of layout layout_view_english_word_show_common, as the retired kotlin-android-extensions plugin exposed them on View receivers: only the
// names the app's files use.
package kotlinx.android.synthetic.main.layout_view_english_word_show_common.view

import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import cn.telleto.android.digitize.wys_modern_russian.R

val View.iv_close: ImageView get() = findViewById<ImageView>(R.id.iv_close)
val View.recycle_view: RecyclerView get() = findViewById<RecyclerView>(R.id.recycle_view)
