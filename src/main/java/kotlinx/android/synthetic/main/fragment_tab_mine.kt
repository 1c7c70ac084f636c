// Views of layout fragment_tab_mine, as the retired kotlin-android-extensions plugin exposed them: only the
// names the app's files use.
package kotlinx.android.synthetic.main.fragment_tab_mine

import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import cn.telleto.android.digitize.wys_modern_russian.R

/**
 * Plain View type, so this getter does no cast and accepts whatever element carries the id.
 */
val Fragment.copyright: View get() = requireView().findViewById<View>(R.id.copyright)
/**
 * Each TextView getter here runs requireView().findViewById afresh on every read. An element of
 * another class with the same id throws ClassCastException at the getter.
 */
val Fragment.tv_about: TextView get() = requireView().findViewById<TextView>(R.id.tv_about)
val Fragment.tv_feedback: TextView get() = requireView().findViewById<TextView>(R.id.tv_feedback)
val Fragment.tv_grade: TextView get() = requireView().findViewById<TextView>(R.id.tv_grade)
val Fragment.tv_setting: TextView get() = requireView().findViewById<TextView>(R.id.tv_setting)
val Fragment.tv_share_to_other: TextView get() = requireView().findViewById<TextView>(R.id.tv_share_to_other)
val Fragment.tv_switch: TextView get() = requireView().findViewById<TextView>(R.id.tv_switch)
