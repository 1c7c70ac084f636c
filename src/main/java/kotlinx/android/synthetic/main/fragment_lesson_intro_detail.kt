// Views of layout fragment_lesson_intro_detail, as the retired kotlin-android-extensions plugin exposed them: only the
// names the app's files use.
package kotlinx.android.synthetic.main.fragment_lesson_intro_detail

import android.app.Activity
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import cn.telleto.android.digitize.wys_modern_russian.R

/**
 * These getters take an Activity receiver although the layout is named for a fragment.
 * Activity.findViewById searches the whole window, so they find an id only once that layout has
 * been inflated and attached inside this activity.
 */
val Activity.free_taste_btn: TextView get() = findViewById<TextView>(R.id.free_taste_btn)
val Activity.ll_loading: LinearLayout get() = findViewById<LinearLayout>(R.id.ll_loading)
/**
 * Typed as View, so any element with this id is accepted without a cast.
 */
val Activity.open_member_btn: View get() = findViewById<View>(R.id.open_member_btn)
val Activity.tv_reload: TextView get() = findViewById<TextView>(R.id.tv_reload)
val Activity.tv_toolbar_title: TextView get() = findViewById<TextView>(R.id.tv_toolbar_title)
val Activity.user_login_tip: TextView get() = findViewById<TextView>(R.id.user_login_tip)
val Activity.web_view: FrameLayout get() = findViewById<FrameLayout>(R.id.web_view)
