package welderex.hub

import cn.telleto.android.digitize.app.BaseApplication

/**
 * Text of the entry [name] (a book's plan list, "<bookId>.json") in the app's installed pack of
 * [kind] (".reading"), null when the pack or entry is missing.
 */
fun ReadPlanViewModel.getByTaskId(name: String, kind: String): String? =
    AssetFileFinder.find(AudioAssets.instance, kind)?.getEntry(name)

/** The application under the name the reading history reads the database through. */
val BaseApplication.Companion.databaseManager: BaseApplication
    get() = BaseApplication.application
