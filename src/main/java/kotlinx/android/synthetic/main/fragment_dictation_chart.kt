// Views of layout fragment_dictation_chart, as the retired kotlin-android-extensions plugin exposed them: only the
// names the app's files use.
package kotlinx.android.synthetic.main.fragment_dictation_chart

import android.view.View
import androidx.fragment.app.Fragment
import cn.telleto.android.digitize.wys_modern_russian.R

val Fragment.a_4: View get() = requireView().findViewById<View>(R.id.a_4)
val Fragment.lc_dictation_home_chart: View get() = requireView().findViewById<View>(R.id.lc_dictation_home_chart)
