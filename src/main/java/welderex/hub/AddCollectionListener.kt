package welderex.hub

import cn.telleto.android.digitize.module.dict.ui.WordPagesActivity

/** Called when the add-to-collection dialog of the word page is done: the star is refreshed. */
class AddCollectionListener(private val activity: WordPagesActivity) : () -> Unit {
    override fun invoke() {
        activity.updateCollectStatus()
    }
}
