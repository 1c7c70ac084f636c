package welderex.hub

import cn.telleto.android.digitize.module.home.ui.HomeMainTabWordBookFragment
import cn.telleto.android.digitize.repo.network.NetworkApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** The word-book home tab's form of MainActivity.loadHomeData: prepares the cache, then the full update, on IO. */
suspend fun loadHomeData(fragment: HomeMainTabWordBookFragment) {
    withContext(Dispatchers.IO) {
        AppConfig.prepare()
        NetworkApi.helper.startFullupdate()
    }
}
