package welderex.hub

import cn.telleto.android.digitize.module.nativebook.ui.NativeBookActivity

/** Shows or hides the bookmark list (the side drawer). */
fun NativeBookActivity.showMarkList(show: Boolean) = setDrawerOpen(show)
