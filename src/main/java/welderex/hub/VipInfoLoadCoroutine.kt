package welderex.hub

import cn.telleto.android.digitize.module.purchase.ui.ModuleUserVipInfoFragment
import com.welderex.framework.api.WelderexAppRequestApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** Refreshes the authorisation on the IO dispatcher, then shows the account and listens for login changes. */
suspend fun ModuleUserVipInfoFragment.loadVipInfo() {
    withContext(Dispatchers.IO) { WelderexAppRequestApi.auth(listOf("2051073", "2051072")) }
    // Runs only after auth has finished.
    bindAccountInfo()

    addFragmentUserLoginListener {
        // Price data is fetched only while the fragment is visible.
        if (isVisible) fetchPriceData()
    }
}
