package welderex.hub

import cn.telleto.android.digitize.app.BaseApplication
import com.welderex.framework.api.WelderexAppLexiconApi
import com.welderex.log.api.WelderexLogApi
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONArray
import java.io.File

/**
 * Makes the pictures a lesson page asks for ([names]: their file names) local: each is read from
 * the dictionary pack [dictName] (default "wys_fytx") into the app's cache folder
 * "fytx_images", and [onDownloaded] gets (name, local path) on the main thread. A picture already
 * there is reported at once; one the pack lacks is skipped.
 */
class LoadImagesTask(
    private val names: JSONArray?,
    private val onDownloaded: (String, String) -> Unit,
    private val dictName: String?
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val list = names ?: return
        val dir = File(BaseApplication.getApplication().cacheDir, "fytx_images")
        for (i in 0 until list.length()) {
            val name = list.optString(i).takeIf { it.isNotEmpty() } ?: continue
            val file = File(dir, name.substringAfterLast('/'))
            val ready = withContext(Dispatchers.IO) {
                try {
                    if (!file.isFile) {
                        val bytes = WelderexAppLexiconApi.getADict("${dictName ?: "wys_fytx"}.dict")?.getImageBytes(name)
                        if (bytes != null) {
                            dir.mkdirs()
                            file.writeBytes(bytes)
                        }
                    }
                    file.isFile
                } catch (e: Exception) {
                    WelderexLogApi.exception(WordAudioViewModel.logTag, e)
                    false
                }
            }
            if (ready) withContext(Dispatchers.Main) { onDownloaded(name, file.absolutePath) }
        }
    }
}
