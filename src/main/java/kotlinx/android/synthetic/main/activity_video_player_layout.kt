// Views of layout activity_video_player_layout, as the retired kotlin-android-extensions plugin exposed them: only the
// names the app's files use.
package kotlinx.android.synthetic.main.activity_video_player_layout

import android.app.Activity
import android.widget.LinearLayout
import cn.telleto.android.digitize.wys_modern_russian.R

val Activity.ll_content: LinearLayout get() = findViewById<LinearLayout>(R.id.ll_content)
