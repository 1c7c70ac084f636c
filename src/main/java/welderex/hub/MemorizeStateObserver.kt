/*
 * Reacts to a Boolean signal for a HomeColumnFragment: every value is logged at error level, and
 * only a true value reloads the memorize column.
 */
package welderex.hub

import androidx.lifecycle.Observer
import com.welderex.log.api.WelderexLogApi
import cn.telleto.android.digitize.module.home.ui.HomeColumnFragment

/** Changed memorize progress (true) reloads the home memorize column. */
class MemorizeStateObserver(private val fragment: HomeColumnFragment) : Observer<Boolean> {
    override fun onChanged(value: Boolean) {
        WelderexLogApi.error(fragment.logTag(), "SharedVM:memorizeStateUpdated:$value")
        if (value) fragment.reloadMemorizeColumn()
    }
}
