package welderex.hub

import com.welderex.framework.api.WelderexAppRequestApi
import java.util.concurrent.ConcurrentHashMap

/**
 * The app's download queue: a download is known by its key (its address, or a package name with
 * its type) while it runs; [downloadTasks] holds the tasks started by key.
 */
class DownloadManager private constructor() {

    fun isInDownloadQueue(key: String?): Boolean = WelderexAppRequestApi.isInDownloadQueue(key)

    companion object {
        @JvmStatic
        val get: DownloadManager by lazy { DownloadManager() }

        @JvmStatic
        val downloadTasks: MutableMap<String, LexiconDownloadTask> = ConcurrentHashMap()
    }
}
