/*
 * Installs the entry named by key on the IO dispatcher, then hands the outcome to a
 * DictInstallRunnable on the UI thread.
 */
package cn.telleto.android.digitize.module.nativebook.ui

import welderex.hub.DictInstallRunnable
import welderex.hub.LexiconDownloadManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class PageCheckTask(
    private val fragment: NativeBookIndexFragment,
    private val key: String
) {

    suspend fun run(): Boolean {
        val success = withContext(Dispatchers.IO) {
            fragment.viewModelLazy.value as LexiconDownloadManager
            LexiconDownloadManager.installAdgz(key)
        }
        // When no activity is attached, nothing is posted, but the result is still returned.
        fragment.activity?.runOnUiThread(DictInstallRunnable(success, fragment, key))
        return success
    }
}
