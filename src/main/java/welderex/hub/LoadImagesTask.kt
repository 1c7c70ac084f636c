/*
 * Walks a JSON array of image entries and maps each entry's name to a file under the store's image
 * folder, skipping names that resolve outside it. Missing files are downloaded one at a time on
 * the IO dispatcher. onLoaded receives the name and local path whenever the file exists.
 */
package welderex.hub

import cn.telleto.android.digitize.app.BaseApplication
import cn.telleto.android.digitize.repo.network.NetworkApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONArray
import java.io.File
import java.io.IOException

// Downloads images that are not stored locally yet and reports each one found on disk.
suspend fun loadImages(images: JSONArray, onLoaded: (String, String) -> Unit) {
    for (i in 0 until images.length()) {
        val jsonObject = images.getJSONObject(i)
        val name = jsonObject.optString("name")
        jsonObject.optString("maxWidth")
        jsonObject.optString("maxHeight")

        val appContext = BaseApplication.Companion.applicationHolder.application
        val storeKey = "image/"
        val basePath = AudioModule.store.getPathFor(appContext, storeKey)
        val localPath = basePath + name
        // Canonical paths catch names like "../x" that leave the folder; such entries are neither
        // downloaded nor reported.
        if (!isInsideFolder(basePath, localPath)) {
            continue
        }

        val imgUrl = AppUrls.urlFactory.getDigitizeUrl(name)

        if (!AudioModule.store.exists(localPath)) {
            withContext(Dispatchers.IO) {
                NetworkApi.downloadFile(imgUrl, localPath)
            }
            // Rechecked so that onLoaded only hears of files that exist after the download call.
            if (AudioModule.store.exists(localPath)) {
                onLoaded(name, localPath)
            }
        } else {
            onLoaded(name, localPath)
        }
    }
}

private fun isInsideFolder(base: String, path: String): Boolean {
    return try {
        val baseDir = File(base).canonicalFile.toPath()
        val target = File(path).canonicalFile.toPath()
        target != baseDir && target.startsWith(baseDir)
    } catch (e: IOException) {
        false
    }
}
