package welderex.hub

import androidx.compose.foundation.lazy.LazyListLayoutInfo
import androidx.compose.foundation.lazy.LazyListState

/** Reads the wheel list's current layout, for a derived state of its viewport. */
class RotationViewport(private val listState: LazyListState) : () -> LazyListLayoutInfo {
    override fun invoke(): LazyListLayoutInfo = listState.layoutInfo
}

/** The same layout read, used for a row's fade. */
typealias AlphaViewport = RotationViewport
