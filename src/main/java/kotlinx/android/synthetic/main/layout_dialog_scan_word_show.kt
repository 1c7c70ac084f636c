// Views of layout layout_dialog_scan_word_show, as the retired kotlin-android-extensions plugin exposed them: only the
// names the app's files use.
package kotlinx.android.synthetic.main.layout_dialog_scan_word_show

import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import cn.telleto.android.digitize.wys_modern_russian.R

/**
 * Fragment receivers: these find views only in the tree that requireView() returns, and outside
 * the fragment's view lifetime requireView() throws IllegalStateException.
 */
val Fragment.fl_content: FrameLayout get() = requireView().findViewById<FrameLayout>(R.id.fl_content)
/**
 * The three triangle getters each return an ImageView through a checked cast, and each read
 * repeats the tree search.
 */
val Fragment.iv_fallibility_triangle: ImageView get() = requireView().findViewById<ImageView>(R.id.iv_fallibility_triangle)
val Fragment.iv_next_word: ImageView get() = requireView().findViewById<ImageView>(R.id.iv_next_word)
val Fragment.iv_pre_word: ImageView get() = requireView().findViewById<ImageView>(R.id.iv_pre_word)
val Fragment.iv_sound_triangle: ImageView get() = requireView().findViewById<ImageView>(R.id.iv_sound_triangle)
val Fragment.iv_write_triangle: ImageView get() = requireView().findViewById<ImageView>(R.id.iv_write_triangle)
val Fragment.ll_fallibility: LinearLayout get() = requireView().findViewById<LinearLayout>(R.id.ll_fallibility)
val Fragment.ll_sound: LinearLayout get() = requireView().findViewById<LinearLayout>(R.id.ll_sound)
val Fragment.ll_write: LinearLayout get() = requireView().findViewById<LinearLayout>(R.id.ll_write)
/**
 * Each TextView getter casts its result, so an element of another class with the id throws
 * ClassCastException on access.
 */
val Fragment.tv_key: TextView get() = requireView().findViewById<TextView>(R.id.tv_key)
val Fragment.tv_next_word: TextView get() = requireView().findViewById<TextView>(R.id.tv_next_word)
val Fragment.tv_pinyin: TextView get() = requireView().findViewById<TextView>(R.id.tv_pinyin)
val Fragment.tv_pre_word: TextView get() = requireView().findViewById<TextView>(R.id.tv_pre_word)
