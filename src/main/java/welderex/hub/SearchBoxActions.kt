package welderex.hub

import android.view.View
import cn.telleto.android.digitize.databinding.ActivityFuluStudyBinding
import cn.telleto.android.digitize.module.sceneimage.ui.DiscriminationListFragment
import com.welderex.framework.api.WelderexAppKeyboardApi

/**
 * Toolbar actions of list pages; kind 2: the discrimination list's search button shows and
 * focuses its search box.
 */
class CommonActionDispatcher(private val target: Any, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        val fragment = target as DiscriminationListFragment
        val search = fragment.mBinding.searchInputLayout
        search.root.visibility = View.VISIBLE
        search.tvSearchContent.requestFocus()
        WelderexAppKeyboardApi.showKeyboard(search.tvSearchContent)
    }
}

/** Buttons of a search box; kind 1: the delete button empties the box. */
class InputClickListener(private val target: Any, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        (target as ActivityFuluStudyBinding).searchInputLayout.tvSearchContent.setText("")
    }
}
