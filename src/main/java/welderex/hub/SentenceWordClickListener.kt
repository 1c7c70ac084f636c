package welderex.hub

import cn.telleto.android.digitize.module.base.BaseActivity
import cn.telleto.android.digitize.module.collection.ui.CollectionSentenceMainFragment
import cn.telleto.android.digitize.pojo.DictWord

/** A tap on an entry of a sentence book opens its dictionary page. */
class SentenceWordClickListener(private val fragment: CollectionSentenceMainFragment) : (DictWord) -> Unit {
    override fun invoke(word: DictWord) {
        (fragment.activity as? BaseActivity)?.openWordDetail(word.uwid)
    }
}
