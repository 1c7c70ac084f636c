package welderex.hub

import cn.telleto.android.digitize.module.collection.ui.CollectionSentenceActivity

/** A finished sync of the user's data reloads the open sentence book from the database. */
class CollectionSyncCallback(private val activity: CollectionSentenceActivity) : (Boolean) -> Unit {
    override fun invoke(completed: Boolean) {
        if (completed) {
            activity.refreshFragment(true)
        }
    }
}
