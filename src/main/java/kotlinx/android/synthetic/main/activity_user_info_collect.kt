// Views of layout activity_user_info_collect, as the retired kotlin-android-extensions plugin exposed them: only the
// names the app's files use.
package kotlinx.android.synthetic.main.activity_user_info_collect

import android.app.Activity
import android.widget.ImageView
import cn.telleto.android.digitize.wys_modern_russian.R
import com.google.android.material.button.MaterialButton

val Activity.iv_info_close: ImageView get() = findViewById<ImageView>(R.id.iv_info_close)
val Activity.materialButton: MaterialButton get() = findViewById<MaterialButton>(R.id.materialButton)
