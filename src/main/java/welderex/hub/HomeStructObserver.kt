/*
 * Reloads the home column fragment when the shared home-structure flag turns true, throttles
 * reloads through the fragment's lastLoadTime, and hides the fragment's page-state view after each
 * reload.
 */
package welderex.hub

import androidx.lifecycle.Observer
import cn.telleto.android.digitize.module.home.ui.HomeColumnFragment
import com.welderex.log.api.WelderexLogApi

/**
 * 首页结构更新观察
 */
class HomeStructObserver(private val fragment: HomeColumnFragment) :
    Observer<Boolean> {
    override fun onChanged(t: Boolean) {
        with(WelderexLogApi) { error(fragment.getLogTag(), "SharedVM:homeStructUpdate:$t") }
        // 检查距离上次调用 loadData2 是否超过1秒，防止过多调用
        val currentTime = System.currentTimeMillis()
        // False values are ignored; for example, a true arriving 800 ms after the last load is
        // dropped, while one arriving at 1200 ms reloads.
        if (t && (currentTime - fragment.lastLoadTime) > 1000L) {
            fragment.loadData2(false)
            fragment.lastLoadTime = System.currentTimeMillis() // 更新上一次加载时间
            fragment.pageStateViewModel?.visibleState?.value = false
        }
    }
}
