package welderex.hub

import cn.telleto.android.digitize.module.nativebook.ui.NativeBookPageFragment

/** A paper book page that failed to load shows the load-error tip. */
class PageClientCallback(private val fragment: NativeBookPageFragment) {
    fun onLoadError() {
        if (fragment.isAdded) {
            fragment.showLoadError(false)
        }
    }
}
