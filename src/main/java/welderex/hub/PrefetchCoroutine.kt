/*
 * Asks NetworkApi to sync learning data for the fixed values 17 through 21.
 */
package welderex.hub

import kotlinx.coroutines.CoroutineScope

import cn.telleto.android.digitize.repo.network.NetworkApi

suspend fun CoroutineScope.prefetchCoroutine() {
    NetworkApi.Actions.syncLearningData(*intArrayOf(17, 18, 19, 20, 21))
}
