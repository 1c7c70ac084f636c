package cn.telleto.android.digitize.module.collection.ui

import android.app.Activity

/**
 * "Done" of the phone's folder editor: renames and deletions are already stored, so the editor
 * reports a change and closes; the word book list reloads on the favorites broadcast.
 */
fun CollectionEditActivity.saveCollections() {
    setResult(Activity.RESULT_OK)
    finish()
}
