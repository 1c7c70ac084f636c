// Views of layout fragment_home_column_layout, as the retired kotlin-android-extensions plugin exposed them: only the
// names the app's files use.
package kotlinx.android.synthetic.main.fragment_home_column_layout

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import cn.telleto.android.digitize.wys_modern_russian.R

val Fragment.rv_home_column: RecyclerView get() = requireView().findViewById<RecyclerView>(R.id.rv_home_column)
