package welderex.hub

import android.view.View
import cn.telleto.android.digitize.module.base.BaseActivity

/**
 * The search icon inside a word page: opens the word search screen over it. [from] is the kind
 * of page that set the listener (1: the word pages).
 */
class InnerSearchClickListener(private val activity: BaseActivity, private val from: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        activity.openWordSearch(null)
    }
}
