/*
 * Calls getLexiconDownloadManager first, then returns whether LexiconDownloadManager reports the
 * named lexicon as installed offline.
 */
package cn.telleto.android.digitize.module.set.ui

import welderex.hub.LexiconDownloadManager

inline fun OffLineCikuDownLoadActivity.offLineInstallCheck(lexiconName:String):Boolean{
    getLexiconDownloadManager()
    return  LexiconDownloadManager.offLineInstall(lexiconName)
}
