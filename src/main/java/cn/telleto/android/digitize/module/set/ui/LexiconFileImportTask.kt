package cn.telleto.android.digitize.module.set.ui

import java.io.File
import kotlinx.coroutines.CoroutineScope

/** Imports the lexicon archives [files] (the debug "adgz" import of the settings screen). */
internal class LexiconFileImportCoroutine(
    private val activity: SettingActivity,
    private val files: Array<File>,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        activity.lexiconFileImport(files)
    }
}
