package cn.telleto.android.digitize.module.dict.ui

import android.view.View
import cn.telleto.android.digitize.module.base.fragment.BaseFragment

/**
 * The view [id] of the fragment's view as a [T] (the typed form the dictionary pages call;
 * BaseFragment's own findViewById gives a plain View?). Null while the fragment has no view.
 */
@Suppress("UNCHECKED_CAST")
fun <T : View?> BaseFragment.findViewById(id: Int): T = view?.findViewById<View>(id) as T

/** Opens the word page of [extraInfo] (see BaseActivity.openWordPages). */
fun BaseFragment.startWordDetail(extraInfo: cn.telleto.android.digitize.pojo.WordExtraInfo) {
    (activity as? cn.telleto.android.digitize.module.base.BaseActivity)?.openWordPages(extraInfo)
}
