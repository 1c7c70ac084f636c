package welderex.hub

import androidx.compose.material.TabPosition

import androidx.compose.ui.platform.InspectorInfo

/**
 * Reports the modifier as tabIndicatorOffset, with the indicator state as its value.
 */
internal class TabIndicatorOffsetInspector(private val state: TabPosition) : (InspectorInfo) -> Unit {

    override fun invoke(info: InspectorInfo) {
        info.name = "tabIndicatorOffset"
        info.value = state
    }
}
