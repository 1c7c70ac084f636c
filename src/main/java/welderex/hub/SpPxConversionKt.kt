package welderex.hub

import androidx.compose.runtime.Stable
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.FontScalingLinear
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.TextUnitType
import androidx.compose.ui.unit.sp

@Stable
fun FontScalingLinear.convertSpToPx(value: TextUnit): Float {
    // Only Sp values are accepted. Any other unit type throws.
    if (value.type != TextUnitType.Sp) {
        throw IllegalStateException("Only Sp can convert to Px")
    }
    // Returns the Sp value times fontScale. For example, 14.sp at fontScale 1.5 gives 21.
    return Dp(fontScale * value.value).value
}

@Stable
fun FontScalingLinear.convertPxToSp(value: Float): TextUnit {
    // This is the inverse of convertSpToPx. For example, 21 at fontScale 1.5 gives 14.sp. A
    // fontScale of 0 gives an infinite or NaN value.
    return (value / fontScale).sp
}

/**
 * Converts an Sp [TextUnit] into a Dp value scaled by the font scale.
 */
fun FontScalingLinear.spToPx(value: TextUnit): Float {
    return convertSpToPx(value)
}

/**
 * Converts a Dp value into an Sp [TextUnit] using the font scale.
 */
fun FontScalingLinear.pxToSp(value: Float): TextUnit {
    return convertPxToSp(value)
}
