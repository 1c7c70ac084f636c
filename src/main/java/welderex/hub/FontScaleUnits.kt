/*
 * Converts between sp and dp for a FontScaling receiver, using the platform's non-linear font
 * scale curve when it applies, and otherwise a plain multiply or divide by fontScale.
 */
package welderex.hub

import androidx.compose.runtime.Stable
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.FontScaling
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.fontscaling.FontScaleConverterFactory
import androidx.compose.ui.unit.sp

/**
 * Sp/Dp conversion using the linear font scale or, when active, the
 * non-linear font scale converter for the current fontScale.
 */
object FontScaleUnits {
    @Stable
    fun FontScaling.spToDp(sp: TextUnit): Dp {
        // Passing a unit that is not sp throws IllegalStateException.
        check(sp.isSp) { "Only Sp can convert to Px" }
        return if (
            FontScaleConverterFactory.isNonLinearFontScalingActive(this.fontScale) &&
            !DisableNonLinearFontScalingInCompose
        ) {
            // If no curve exists for this scale, the linear rule is used.
            val curve = FontScaleConverterFactory.forScale(this.fontScale)
            if (curve == null) {
                Dp(this.fontScale * sp.value)
            } else {
                Dp(curve.convertSpToDp(sp.value))
            }
        } else {
            // Linear case: fontScale 1.5 turns 10 sp into 15 dp.
            Dp(this.fontScale * sp.value)
        }
    }

    @Stable
    fun FontScaling.dpToSp(dp: Dp): TextUnit {
        // Mirrors spToDp but divides instead of multiplying, so 15 dp at fontScale 1.5 gives 10
        // sp; dp gets no unit check.
        return if (
            FontScaleConverterFactory.isNonLinearFontScalingActive(this.fontScale) &&
            !DisableNonLinearFontScalingInCompose
        ) {
            val curve = FontScaleConverterFactory.forScale(this.fontScale)
            if (curve == null) {
                (dp.value / this.fontScale).sp
            } else {
                curve.convertDpToSp(dp.value).sp
            }
        } else {
            (dp.value / this.fontScale).sp
        }
    }

    /**
     * Both Legacy variants only delegate to the current conversions.
     */
    fun FontScaling.spToDpLegacy(sp: TextUnit): Dp = this.spToDp(sp)

    fun FontScaling.dpToSpLegacy(dp: Dp): TextUnit = this.dpToSp(dp)
}
