// Views of layout lookup_history_fragment, as the retired kotlin-android-extensions plugin exposed them: only the
// names the app's files use.
package kotlinx.android.synthetic.main.lookup_history_fragment

import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import cn.telleto.android.digitize.wys_modern_russian.R

val Fragment.content_rv: RecyclerView get() = requireView().findViewById<RecyclerView>(R.id.content_rv)
val Fragment.iv_back: ImageView get() = requireView().findViewById<ImageView>(R.id.iv_back)
val Fragment.tv_toolbar_left1: TextView get() = requireView().findViewById<TextView>(R.id.tv_toolbar_left1)
val Fragment.tv_toolbar_right1: TextView get() = requireView().findViewById<TextView>(R.id.tv_toolbar_right1)
val Fragment.tv_toolbar_title: TextView get() = requireView().findViewById<TextView>(R.id.tv_toolbar_title)
