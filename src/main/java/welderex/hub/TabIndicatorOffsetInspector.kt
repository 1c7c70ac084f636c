package welderex.hub

import androidx.compose.material.TabPosition

import androidx.compose.ui.platform.InspectorInfo

/**
 * Reports the modifier as tabIndicatorOffset, with the current tab position as its value.
 */
internal class TabIndicatorOffsetInspector(private val currentTabPosition: TabPosition) : (InspectorInfo) -> Unit {

    override fun invoke(info: InspectorInfo) {
        info.name = "tabIndicatorOffset"
        info.value = currentTabPosition
    }
}
