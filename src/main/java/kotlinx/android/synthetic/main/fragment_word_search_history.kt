// Views of layout fragment_word_search_history, as the retired kotlin-android-extensions plugin exposed them: only the
// names the app's files use.
package kotlinx.android.synthetic.main.fragment_word_search_history

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import cn.telleto.android.digitize.wys_modern_russian.R

val Fragment.history_recycleView: RecyclerView get() = requireView().findViewById<RecyclerView>(R.id.history_recycleView)
val Fragment.hotword_recycleView: RecyclerView get() = requireView().findViewById<RecyclerView>(R.id.hotword_recycleView)
val Fragment.iv_empty: ImageView get() = requireView().findViewById<ImageView>(R.id.iv_empty)
val Fragment.nested_scrollview: View get() = requireView().findViewById<View>(R.id.nested_scrollview)
val Fragment.tv_empty: TextView get() = requireView().findViewById<TextView>(R.id.tv_empty)
