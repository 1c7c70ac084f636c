/*
 * Parses the bundled index JSON on the calling dispatcher, then publishes the id at the given
 * position to indexIdLiveData on the main thread.
 */
package cn.telleto.android.digitize.module.fulu.vm

import cn.telleto.android.digitize.app.BaseApplication
import cn.telleto.android.digitize.pojo.FuluCkxxIndex
import com.google.gson.reflect.TypeToken
import welderex.hub.AudioStore
import welderex.hub.FuluCkxxViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun FuluCkxxViewModel.loadFuluIndexKey(position: Int) {
    val indexList = gson.fromJson<List<FuluCkxxIndex>>(
        AudioStore.readAssetText(BaseApplication.getApplication(), "json/fulu_index.json"),
        object : TypeToken<List<FuluCkxxIndex?>?>() {}.type
    )

    withContext(Dispatchers.Main) {
        // A position at or past the end of the list leaves the value unchanged.
        if (indexList.size > position) {
            indexIdLiveData.value = indexList[position].id
        }
    }
}
