/*
 * For each given file, removes the installed lexicon of the same name, copies the file into the
 * download storage folder, then decompresses and loads it.
 */
package cn.telleto.android.digitize.module.set.ui

import com.welderex.framework.api.WelderexAppFileApi
import com.welderex.framework.api.WelderexAppLexiconApi

import java.io.File

inline fun copyLexiconFiles(adgzFiles:Array<File>){
    for (file in adgzFiles) {
        // Every ".adgz" in the name is removed, so "ru.adgz" becomes the lexicon name "ru".
        val lexiconName = file.name.replace(".adgz", "")
        WelderexAppLexiconApi.deleteInstalledLexicon(lexiconName)
        val path =  WelderexAppFileApi.getFileStoragePath("download/")
        WelderexAppFileApi.copyFile(file.absolutePath, path + file.name)
        WelderexAppLexiconApi.decompressLexicon(false, null, lexiconName,true)
        WelderexAppLexiconApi.loadLexiconForAdgz(lexiconName)
    }
}
