package cn.telleto.android.digitize.repo.web.js

import cn.telleto.android.digitize.module.base.BaseActivity
import cn.telleto.android.digitize.pojo.WordExtraInfo
import com.welderex.framework.base.AppDispatcherActivity

/*
 * Word pages a web page opens from its host screen (the pages' bridges hold the host as an
 * AppDispatcherActivity; the app's screens are BaseActivity).
 */

/** Opens the word page of [uwid] with the book [dtype] active. */
fun AppDispatcherActivity.openWordByUwid(uwid: String?, dtype: String) {
    (this as? BaseActivity)?.openWordWithActiveType(uwid, dtype)
}

/** Opens the word page described by [extraInfo]. */
fun AppDispatcherActivity.openWordPages(extraInfo: WordExtraInfo) {
    (this as? BaseActivity)?.openWordPages(extraInfo)
}
