/*
 * Shows a loading indicator, copies the lexicon files on the IO dispatcher, then returns to the
 * caller's context to show a toast and hide the indicator.
 */
package cn.telleto.android.digitize.module.set.ui

import cn.telleto.android.digitize.wys_modern_russian.R

import com.welderex.framework.api.WelderexAppUiApi

import java.io.File

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend inline fun SettingActivity.lexiconFileImport(adgzFiles:Array<File>){

    showLoading(R.string.loading, true)
    withContext(Dispatchers.IO) {
        copyLexiconFiles(adgzFiles)
    }
    WelderexAppUiApi.showToast("Done!")
   hideLoading()
}
