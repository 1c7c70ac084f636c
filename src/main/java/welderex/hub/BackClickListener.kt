package welderex.hub

import android.app.Activity
import android.view.View
import androidx.fragment.app.Fragment
import cn.telleto.android.digitize.module.base.fragment.BaseFragment

/**
 * The back button of a toolbar or page: runs [action] when one is given; otherwise a fragment
 * target gets its own back handling (BaseFragment.onBackPressed) and, when that does not handle
 * it, its activity's back press; an activity target gets its back press. [kind] is the caller's
 * number for the screen and does not change the action.
 */
class BackClickListener private constructor(
    private val target: Any?,
    private val kind: Int,
    private val action: (() -> Unit)?
) : View.OnClickListener {

    constructor(target: Any, kind: Int) : this(target, kind, null)

    constructor(action: () -> Unit) : this(null, -1, action)

    override fun onClick(v: View) {
        action?.let { it(); return }
        when (target) {
            is BaseFragment -> if (!target.onBackPressed()) target.activity?.onBackPressed()
            is Fragment -> target.activity?.onBackPressed()
            is Activity -> target.onBackPressed()
        }
    }
}
