// Views of layout activity_native_book, as the retired kotlin-android-extensions plugin exposed them: only the
// names the app's files use.
package kotlinx.android.synthetic.main.activity_native_book

import android.app.Activity
import android.widget.LinearLayout
import androidx.drawerlayout.widget.DrawerLayout
import cn.telleto.android.digitize.wys_modern_russian.R

val Activity.layout_left: LinearLayout get() = findViewById<LinearLayout>(R.id.layout_left)
val Activity.view_drawer: DrawerLayout get() = findViewById<DrawerLayout>(R.id.view_drawer)
