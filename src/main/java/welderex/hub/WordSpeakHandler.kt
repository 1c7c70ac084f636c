package welderex.hub

import cn.telleto.android.digitize.module.base.BaseActivity
import cn.telleto.android.digitize.module.collection.ui.CollectionWordMainFragment

/** Speaks the word of a word book entry, given its uwid. */
class WordSpeakHandler(private val fragment: CollectionWordMainFragment) : (String) -> Unit {
    override fun invoke(uwid: String) {
        WordAudioViewModel.play(fragment.activity as? BaseActivity, null, uwid)
    }
}
