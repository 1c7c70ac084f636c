package welderex.hub

import cn.telleto.android.digitize.module.collection.ui.CollectionWordActivity

/**
 * Favorites changed elsewhere (a word collected or removed): the open word book reloads its list
 * when the change is to words (type 1).
 */
class FavoriteDataObserver(private val activity: CollectionWordActivity) : (Int?, Int?) -> Unit {
    override fun invoke(changed: Int?, type: Int?) {
        if (changed != null && type == 1) {
            activity.refreshFragment(true)
        }
    }
}
