// Views of layout fragment_native_book_index, as the retired kotlin-android-extensions plugin exposed them: only the
// names the app's files use.
package kotlinx.android.synthetic.main.fragment_native_book_index

import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import cn.telleto.android.digitize.wys_modern_russian.R

val Fragment.recycleView: RecyclerView get() = requireView().findViewById<RecyclerView>(R.id.recycleView)
val Fragment.tv_empty: TextView get() = requireView().findViewById<TextView>(R.id.tv_empty)
