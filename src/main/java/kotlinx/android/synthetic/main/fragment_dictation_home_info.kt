// Views of layout fragment_dictation_home_info, as the retired kotlin-android-extensions plugin exposed them: only the
// names the app's files use.
package kotlinx.android.synthetic.main.fragment_dictation_home_info

import androidx.fragment.app.Fragment
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import cn.telleto.android.digitize.wys_modern_russian.R

val Fragment.srl_dictation_client_root: SwipeRefreshLayout get() = requireView().findViewById<SwipeRefreshLayout>(R.id.srl_dictation_client_root)
