/*
 * Observes a home-data update signal. Each value is cast to a nullable String and logged under the
 * fragment's tag, and then a coroutine is launched on the fragment.
 */
package welderex.hub

import androidx.lifecycle.Observer
import cn.telleto.android.digitize.module.home.ui.HomeMainFragmentV5
import com.welderex.log.api.WelderexLogApi
import kotlinx.coroutines.launch

class HomeDataUpdatedObserver(val homeFragment: HomeMainFragmentV5) : Observer<Any?> {
    override fun onChanged(obj: Any?) {
        val action = obj as String?
        WelderexLogApi.error(
            homeFragment.logTag,
            "SharedVM:homeDataUpdated:${action}"
        )
        homeFragment.launch {
        }
    }
}
