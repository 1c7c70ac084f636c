// Views of layout fragment_dictation_chart, as the retired kotlin-android-extensions plugin exposed them: only the
// names the app's files use.
package kotlinx.android.synthetic.main.fragment_dictation_chart

import androidx.fragment.app.Fragment
import cn.telleto.android.digitize.wys_modern_russian.R
import com.github.mikephil.charting.charts.LineChart

val Fragment.lc_dictation_home_chart: LineChart get() = requireView().findViewById<LineChart>(R.id.lc_dictation_home_chart)
