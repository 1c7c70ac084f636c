/*
 * Extension helpers on LazyLayoutMeasureScope convert between sp, dp and px using the scope's
 * density and fontScale, and pass Unspecified sizes through unchanged.
 */
@file:OptIn(androidx.compose.foundation.ExperimentalFoundationApi::class)

package welderex.hub

import androidx.compose.foundation.lazy.layout.LazyLayoutMeasureScope
import androidx.compose.runtime.Stable
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.TextUnitType
import androidx.compose.ui.unit.sp

@Stable
public fun LazyLayoutMeasureScope.spToDp(sp: TextUnit): Dp {
    // Any unit other than Sp throws IllegalStateException.
    check(sp.type == TextUnitType.Sp) { "Only Sp can convert to Px" }
    // For example, 14.sp at fontScale 1.5 gives 21 dp.
    return Dp(fontScale * sp.value)
}

@Stable
public fun LazyLayoutMeasureScope.pxToDp(px: Float): Dp = Dp(px / density)

@Stable
public fun LazyLayoutMeasureScope.pxToDp(px: Int): Dp = Dp(px / density)

@Stable
public fun LazyLayoutMeasureScope.sizeToDpSize(size: Size): DpSize = if (size != Size.Unspecified) {
    DpSize(size.width.toDp(), size.height.toDp())
} else {
    DpSize.Unspecified
}

@Stable
public fun LazyLayoutMeasureScope.dpSizeToSize(dpSize: DpSize): Size = if (dpSize != DpSize.Unspecified) {
    Size(dpSize.width.toPx(), dpSize.height.toPx())
} else {
    Size.Unspecified
}

@Stable
public fun LazyLayoutMeasureScope.dpToSp(dp: Dp): TextUnit = (dp.value / fontScale).sp

@Stable
public fun LazyLayoutMeasureScope.pxToSp(px: Float): TextUnit = (px / (density * fontScale)).sp

@Stable
public fun LazyLayoutMeasureScope.pxToSp(px: Int): TextUnit = (px / (density * fontScale)).sp
