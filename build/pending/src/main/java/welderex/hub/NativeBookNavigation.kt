package welderex.hub

import cn.telleto.android.digitize.module.nativebook.ui.NativeBookActivity
import cn.telleto.android.digitize.module.nativebook.ui.NativeBookFragment

/** Opens page [page] (0-based) of the book. */
fun NativeBookFragment.jumpToPage(page: Int) = setCurrentPage(page)

/** Shows or hides the bookmark list (the side drawer). */
fun NativeBookActivity.showMarkList(show: Boolean) = setDrawerOpen(show)
