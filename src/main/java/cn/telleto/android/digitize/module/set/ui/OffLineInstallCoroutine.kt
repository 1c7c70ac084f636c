/*
 * Runs the offline install check on the IO dispatcher, then posts an InstallResultRunnable
 * carrying the result to the UI thread.
 */
package cn.telleto.android.digitize.module.set.ui

import com.welderex.log.api.WelderexLogApi

import welderex.hub.InstallResultRunnable

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend inline fun OffLineCikuDownLoadActivity.offLineInstall(lexiconName: String):Boolean{
    val innerCheck = withContext(Dispatchers.IO) {
        offLineInstallCheck(lexiconName)
    }
    runOnUiThread(InstallResultRunnable(innerCheck,this@offLineInstall,lexiconName))
    WelderexLogApi.error(getLogTag(),"installAction:return True")
    // Returns true whatever the check returned; the real outcome reaches only the posted runnable.
    return true
}
