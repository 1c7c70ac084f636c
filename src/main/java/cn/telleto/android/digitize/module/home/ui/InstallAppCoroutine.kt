/*
 * Runs installAdgz for filePath on the IO dispatcher, then posts the result to the UI thread
 * through InstallResultRunnable.
 */
package cn.telleto.android.digitize.module.home.ui

import com.welderex.log.api.WelderexLogApi
import welderex.hub.InstallResultRunnable
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun MainActivity.installApp(filePath: String): Boolean {
    val installed = withContext(Dispatchers.IO) { getOfflinePackageManager().installAdgz(filePath) }
    runOnUiThread(InstallResultRunnable(installed, this, filePath))
    WelderexLogApi.error(logTag, "installAction:return True")
    // Returns true even when installAdgz reported failure.
    return true
}
