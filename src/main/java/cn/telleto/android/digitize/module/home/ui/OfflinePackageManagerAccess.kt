package cn.telleto.android.digitize.module.home.ui

import welderex.hub.LexiconDownloadManager

/** The offline package (lexicon) installer the home page installs downloaded packages with. */
fun MainActivity.getOfflinePackageManager() = LexiconDownloadManager.LogTagHolder
