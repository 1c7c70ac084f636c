/*
 * Handles a wheel picker's scroll-finished index. It logs the current area names, stores the area
 * at that index as the selected area, and then sets scrollFinished to true.
 */
package welderex.hub

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.MutableState
import com.welderex.log.api.WelderexLogApi
import com.welderex.shop.pojo.LocationAreaInfo

/**
 * 监听区域 WheelTextPicker 滚动结束事件，更新 selectedArea 状态
 */
class WheelScrollFinishedHandler(
    private val scope: RowScope,
    private val areas: MutableState<List<LocationAreaInfo.AreaInfo>?>,
    private val selectedArea: MutableState<String?>,
    private val scrollFinished: MutableState<Boolean?>
) : Function1<Int, Unit?> {
    override fun invoke(index: Int): Unit? {
        WelderexLogApi.debug(
            "WheelTextPicker",
            "onScrollFinished areas = ${areas.value?.map { it.area }?.joinToString(",")}"
        )
        // An index past the end skips selection. A negative index passes this check, but get then
        // throws, and the catch logs it.
        if (index < (areas.value?.size ?: 0)) {
            try {
                // An area with a null name is stored as an empty string.
                selectedArea.value = areas.value?.get(index)?.area ?: ""
            } catch (e: Throwable) {
                WelderexLogApi.exception("WheelTextPicker", e)
            }
        }
        scrollFinished.value = true
        // Null is returned because the function's result type is Unit?.
        return null
    }
}
