/*
 * Returns the activity's display width in pixels minus 36 dp, recomputed on each call.
 */
package cn.telleto.android.digitize.module.home.ui

import com.welderex.framework.api.WelderexAppUiApi

class ActivityContentWidth(val activity: HomeLessonListActivity) : () -> Int {
	override fun invoke(): Int = activity.resources.displayMetrics.widthPixels - WelderexAppUiApi.dip2px(36f)
}
