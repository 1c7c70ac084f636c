// Views of layout activity_pad_word_discrimination, as the retired kotlin-android-extensions plugin exposed them: only the
// names the app's files use.
package kotlinx.android.synthetic.main.activity_pad_word_discrimination

import android.app.Activity
import android.widget.ImageView
import cn.telleto.android.digitize.wys_modern_russian.R

val Activity.iv_back: ImageView get() = findViewById<ImageView>(R.id.iv_back)
val Activity.iv_fulu_detail: ImageView get() = findViewById<ImageView>(R.id.iv_fulu_detail)
val Activity.iv_fulu_share: ImageView get() = findViewById<ImageView>(R.id.iv_fulu_share)
