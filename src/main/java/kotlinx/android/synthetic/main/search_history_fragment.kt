// Views of layout search_history_fragment, as the retired kotlin-android-extensions plugin exposed them: only the
// names the app's files use.
package kotlinx.android.synthetic.main.search_history_fragment

import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import cn.telleto.android.digitize.wys_modern_russian.R

val Fragment.history_recycleView: RecyclerView get() = requireView().findViewById<RecyclerView>(R.id.history_recycleView)
val Fragment.ll_search_history: LinearLayout get() = requireView().findViewById<LinearLayout>(R.id.ll_search_history)
val Fragment.look_all_search_history: TextView get() = requireView().findViewById<TextView>(R.id.look_all_search_history)
val Fragment.nested_scrollview: NestedScrollView get() = requireView().findViewById<NestedScrollView>(R.id.nested_scrollview)
