/*
 * Returns the fragment's display width in pixels minus 36 dp, recomputed on each call.
 */
package cn.telleto.android.digitize.module.home.ui

import com.welderex.framework.api.WelderexAppUiApi

class FragmentContentWidth(val fragment: HomeTabLessonFragment) : () -> Int {
	override fun invoke(): Int = fragment.resources.displayMetrics.widthPixels - WelderexAppUiApi.dip2px(36f)
}
