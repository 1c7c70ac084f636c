// Views of layout activity_book_scan_result, as the retired kotlin-android-extensions plugin exposed them: only the
// names the app's files use.
package kotlinx.android.synthetic.main.activity_book_scan_result

import android.app.Activity
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import cn.telleto.android.digitize.wys_modern_russian.R

/**
 * Each getter here runs Activity.findViewById on every read and keeps no cached reference, so each
 * access repeats the search of the window's view tree from the decor view down.
 */
val Activity.btn_next_page: Button get() = findViewById<Button>(R.id.btn_next_page)
val Activity.btn_pre_page: Button get() = findViewById<Button>(R.id.btn_pre_page)
val Activity.iv_toolbar_right1: ImageView get() = findViewById<ImageView>(R.id.iv_toolbar_right1)
val Activity.ll_user_guide: LinearLayout get() = findViewById<LinearLayout>(R.id.ll_user_guide)
/**
 * The result is cast to the declared type inside the getter, so an element with this id of another
 * class throws ClassCastException there.
 */
val Activity.recyclerView: RecyclerView get() = findViewById<RecyclerView>(R.id.recyclerView)
/**
 * Activity receivers find these views only after the activity's content view has been set.
 */
val Activity.tv_toolbar_title: TextView get() = findViewById<TextView>(R.id.tv_toolbar_title)
