/*
 * Waits 600 ms, then posts the visible flag, wrapped in LiveDataValue, to the view model's
 * visibleEvent.
 */
package cn.telleto.android.digitize.module.home.ui

import welderex.hub.LiveDataValue
import kotlinx.coroutines.delay

suspend fun MainPadActivity.postPadValueDelayed(visible: Boolean) {
    delay(600L)
    mainViewModel.visibleEvent.postValue(LiveDataValue(visible))
}
