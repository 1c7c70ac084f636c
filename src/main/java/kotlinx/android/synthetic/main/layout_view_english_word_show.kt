// Views of layout layout_view_english_word_show, as the retired kotlin-android-extensions plugin exposed them: only the
// names the app's files use.
package kotlinx.android.synthetic.main.layout_view_english_word_show

import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.recyclerview.widget.RecyclerView
import cn.telleto.android.digitize.wys_modern_russian.R

val View.iv_close: ImageView get() = findViewById<ImageView>(R.id.iv_close)
val View.recycle_view: RecyclerView get() = findViewById<RecyclerView>(R.id.recycle_view)
val View.rl_logo: RelativeLayout get() = findViewById<RelativeLayout>(R.id.rl_logo)
