package welderex.hub

import cn.telleto.android.digitize.module.collection.ui.CollectionWordActivity

/**
 * Favorites changed elsewhere (a word collected or removed): the open word book reloads its list
 * when the change is to words (type 1) of this book, or of an unnamed book.
 */
class FavoriteDataObserver(private val activity: CollectionWordActivity) : (Int?, Int?) -> Unit {
    override fun invoke(fid: Int?, type: Int?) {
        if (type == 1 && (fid == null || fid == activity.itemId)) {
            activity.refreshFragment(true)
        }
    }
}
