package welderex.hub

import cn.telleto.android.digitize.module.dict.ui.WordPageFragment

/** Run in the page's own scope: the word page loads its word again. */
class FragmentRefreshTask(private val fragment: WordPageFragment) {
    operator fun invoke() {
        fragment.loadWordData()
    }
}
