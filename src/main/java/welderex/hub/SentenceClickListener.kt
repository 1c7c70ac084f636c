package welderex.hub

import android.view.View
import cn.telleto.android.digitize.module.base.BaseActivity
import cn.telleto.android.digitize.pojo.DictWord

/**
 * A tap on a sentence row of a word-book list ([kind] 0, [adapter] the list's adapter): opens the
 * page of the collected [sentence]; a row without a sentence does nothing.
 */
class SentenceClickListener(
    private val kind: Int,
    private val adapter: Any?,
    private val sentence: DictWord?,
) : View.OnClickListener {
    override fun onClick(v: View?) {
        (v?.context as? BaseActivity)?.openWordDetail(sentence?.uwid)
    }
}
