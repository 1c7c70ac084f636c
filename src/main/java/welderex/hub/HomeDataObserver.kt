/*
 * Reacts to each shared home-data update by logging the payload. It then launches a
 * HomeDataReloader on the fragment, starting from a fresh empty section list.
 */
package welderex.hub

import androidx.lifecycle.Observer
import cn.telleto.android.digitize.module.home.ui.HomeColumnFragment
import com.welderex.log.api.WelderexLogApi
import kotlinx.coroutines.launch

/**
 * 共享数据更新
 */
class HomeDataObserver(
    private val fragment: HomeColumnFragment
) : Observer<String> {
    override fun onChanged(result: String) {
        WelderexLogApi.error(fragment.logTag, "SharedVM:homeDataUpdated:$result")
        val section = arrayListOf<String>()
        fragment.launch {
            HomeDataReloader(fragment, section).load()
        }
    }
}
