/*
 * Reacts to Boolean updates by logging each one with the fragment's tag. Only true values start a
 * main-dispatcher reload via loadData2(false).
 */
package welderex.hub

import androidx.lifecycle.Observer
import cn.telleto.android.digitize.module.home.ui.HomeColumnFragment
import com.welderex.log.api.WelderexLogApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class RefreshObserver(private val fragment: HomeColumnFragment) :
    Observer<Boolean> {
    override fun onChanged(t: Boolean) {
        val logTag = fragment.getLogTag();
        WelderexLogApi.error(logTag, "SharedVM:videoMicrolessonUpdate:$t")
        // False is logged but triggers nothing.
        if (t) {
            fragment.launch(Dispatchers.Main) { fragment.loadData2(false) }
        }
    }
}
