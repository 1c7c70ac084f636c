// Views of layout fragment_dictation_home_info, as the retired kotlin-android-extensions plugin exposed them: only the
// names the app's files use.
package kotlinx.android.synthetic.main.fragment_dictation_home_info

import android.view.View
import androidx.fragment.app.Fragment
import cn.telleto.android.digitize.wys_modern_russian.R

val Fragment.srl_dictation_client_root: View get() = requireView().findViewById<View>(R.id.srl_dictation_client_root)
