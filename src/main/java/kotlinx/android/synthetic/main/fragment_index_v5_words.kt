// Views of layout fragment_index_v5_words, as the retired kotlin-android-extensions plugin exposed them: only the
// names the app's files use.
package kotlinx.android.synthetic.main.fragment_index_v5_words

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import cn.telleto.android.digitize.wys_modern_russian.R

val Fragment.recycle_view: RecyclerView get() = requireView().findViewById<RecyclerView>(R.id.recycle_view)
val Fragment.sidebar_recycle_view: RecyclerView get() = requireView().findViewById<RecyclerView>(R.id.sidebar_recycle_view)
