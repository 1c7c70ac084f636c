// Views of layout activity_clean_webview, as the retired kotlin-android-extensions plugin exposed them: only the
// names the app's files use.
package kotlinx.android.synthetic.main.activity_clean_webview

import android.app.Activity
import android.webkit.WebView
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import cn.telleto.android.digitize.wys_modern_russian.R

val Activity.iv_toolbar_right1: ImageView get() = findViewById<ImageView>(R.id.iv_toolbar_right1)
val Activity.iv_toolbar_right2: ImageView get() = findViewById<ImageView>(R.id.iv_toolbar_right2)
val Activity.tv_toolbar_title: TextView get() = findViewById<TextView>(R.id.tv_toolbar_title)
val Activity.webview_content: FrameLayout get() = findViewById<FrameLayout>(R.id.webview_content)
