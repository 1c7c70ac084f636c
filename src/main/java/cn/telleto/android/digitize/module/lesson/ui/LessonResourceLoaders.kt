package cn.telleto.android.digitize.module.lesson.ui

import cn.telleto.android.digitize.module.base.BaseActivity
import cn.telleto.android.digitize.pojo.HomeModuleInfo
import cn.telleto.android.digitize.repo.network.NetworkApi
import com.welderex.log.api.WelderexLogApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import welderex.hub.AudioCache
import welderex.hub.HomeModuleData
import welderex.hub.PurchaseStore
import welderex.hub.ResourceStoreProvider
import java.io.ByteArrayInputStream
import java.util.zip.ZipInputStream

// Resource downloads of the product introduction (LessonIntroductionActivity) and its game.

/**
 * Downloads the game package [name] ("<id>.game", a zip of the game's pages) of product [info] and
 * unpacks it into the product's game cache (AudioCache group "<dtype>.game"; the group of the dtype
 * itself holds the introduction's own page), where the game page (FallibilityGameFragment) reads it;
 * [callback] hears on the main thread whether it worked.
 */
suspend fun HomeModuleData.loadGameResource(
    activity: BaseActivity,
    name: String,
    info: HomeModuleInfo.HomeModuleIntroInfo,
    callback: (Boolean) -> Unit
) {
    val dtype = info.dtype.orEmpty()
    val ok = withContext(Dispatchers.IO) {
        try {
            val bytes = NetworkApi.downloadBytes(name) ?: return@withContext false
            var count = 0
            ZipInputStream(ByteArrayInputStream(bytes)).use { zip ->
                var entry = zip.nextEntry
                while (entry != null) {
                    if (!entry.isDirectory) {
                        AudioCache.writeCache("$dtype.game", entry.name, zip.readBytes())
                        count++
                    }
                    entry = zip.nextEntry
                }
            }
            count > 0
        } catch (e: Exception) {
            WelderexLogApi.exception(HomeModuleData.getTag(), e)
            false
        }
    }
    if (!activity.isFinishing) callback(ok)
}

/**
 * Downloads page file [fileName] again and keeps it under the purchases store ([purchasesKey]),
 * where the introduction page reads it next time; [url] is the page address that asked.
 */
fun PurchaseStore.updateResource(url: String?, fileName: String) {
    try {
        val bytes = NetworkApi.downloadBytes(fileName) ?: return
        ResourceStoreProvider.saveBytes(purchasesKey, fileName, null, bytes)
    } catch (e: Exception) {
        WelderexLogApi.exception(PurchaseStore.TAG, e)
    }
}
