package welderex.hub

import cn.telleto.android.digitize.module.base.BaseActivity
import cn.telleto.android.digitize.module.base.fragment.BaseFragment
import cn.telleto.android.digitize.pojo.WordExtraInfo

/** Opens the word pages for [info] from a fragment, through its host ([BaseActivity.openWordPages]). */
fun BaseFragment.showWordDetail(info: WordExtraInfo) {
    (activity as? BaseActivity)?.openWordPages(info)
}

/** Opens the word page of [uwid] from a fragment ([BaseActivity.openWordDetail]). */
fun BaseFragment.showWordDetail(uwid: String?) {
    (activity as? BaseActivity)?.openWordDetail(uwid)
}
