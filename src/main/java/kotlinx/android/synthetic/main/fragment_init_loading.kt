// Views of layout fragment_init_loading, as the retired kotlin-android-extensions plugin exposed them: only the
// names the app's files use.
package kotlinx.android.synthetic.main.fragment_init_loading

import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import cn.telleto.android.digitize.wys_modern_russian.R

val Fragment.iv_splash_img: ImageView get() = requireView().findViewById<ImageView>(R.id.iv_splash_img)
val Fragment.tv_loading: TextView get() = requireView().findViewById<TextView>(R.id.tv_loading)
