/*
 * Suspends while AppConfig.prepare and then a full update through NetworkApi.helper run in that
 * order on the IO dispatcher.
 */
package cn.telleto.android.digitize.module.home.ui

import cn.telleto.android.digitize.repo.network.NetworkApi
import welderex.hub.AppConfig
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun MainActivity.loadHomeData() {
    withContext(Dispatchers.IO) {
        AppConfig.prepare()
        NetworkApi.helper.startFullupdate()
    }
}
