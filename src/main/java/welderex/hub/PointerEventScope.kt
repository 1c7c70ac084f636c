/*
 * Helpers for Compose pointer-input scopes: runners that execute a block with the scope as
 * receiver, and unit conversions that forward to DensityUnits or FontScaleUnits with the scope
 * itself passed through.
 */
package welderex.hub

import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.input.pointer.AwaitPointerEventScope
import androidx.compose.ui.unit.DpRect

/**
 * The scope is unused; the result is always Size.Zero.
 */
fun zeroSize(scope: AwaitPointerEventScope): Size = Size.Zero

suspend fun <T> runPointerAwaitWithTimeout(
    scope: AwaitPointerEventScope,
    timeMillis: Long,
    block: suspend AwaitPointerEventScope.() -> T
): T = runPointerAwait(scope, timeMillis, block)

suspend fun <T> runPointerAwaitBodyWithTimeout(
    scope: AwaitPointerEventScope,
    timeMillis: Long,
    block: suspend AwaitPointerEventScope.() -> T
): T = runPointerAwaitBody(scope, timeMillis, block)

/**
 * timeMillis is never read, so however this runner is reached, directly or through
 * delegateRunPointerAwait and runPointerAwaitWithTimeout, the block runs once with no time limit.
 */
suspend inline fun <T> runPointerAwait(
    scope: AwaitPointerEventScope,
    timeMillis: Long,
    crossinline block: suspend AwaitPointerEventScope.() -> T
): T {
    return block(scope)
}

/**
 * Same as runPointerAwait in expression form; timeMillis is ignored here too.
 */
suspend inline fun <T> runPointerAwaitBody(
    scope: AwaitPointerEventScope,
    timeMillis: Long,
    crossinline block: suspend AwaitPointerEventScope.() -> T
): T = block(scope)

fun AwaitPointerEventScope.getZeroSize(): Size = zeroSize(this)

fun AwaitPointerEventScope.toIntSizeFromPx(px: Long): Int = DensityUnits.toIntSizeFromPx(this, px)

fun AwaitPointerEventScope.toIntPxFromDp(dp: Float): Int = DensityUnits.toIntPxFromDp(this, dp)

/**
 * Forwards to FontScaleUnits.spToDp, not DensityUnits, although the parameter is named px.
 */
fun AwaitPointerEventScope.toFloatFromPx(px: Long): Float = FontScaleUnits.spToDp(this, px)

fun AwaitPointerEventScope.toFloatFromDp(dp: Float): Float = DensityUnits.toFloatFromDp(this, dp)

fun AwaitPointerEventScope.toFloatFromInt(value: Int): Float = DensityUnits.toFloatFromInt(this, value)

fun AwaitPointerEventScope.toSizeFromPx(px: Long): Long = DensityUnits.toSizeFromPx(this, px)

fun AwaitPointerEventScope.toFloatFromSize(size: Long): Float = DensityUnits.toFloatFromSize(this, size)

fun AwaitPointerEventScope.toFloatFromDpSize(dp: Float): Float = DensityUnits.toFloatFromDpSize(this, dp)

fun AwaitPointerEventScope.toRectFromDp(rect: DpRect): Rect =
    DensityUnits.toRectFromDp(this, rect)

fun AwaitPointerEventScope.toOffsetFromPx(px: Long): Long = DensityUnits.toOffsetFromPx(this, px)

/**
 * Likewise forwards to FontScaleUnits.dpToSp, returning its Long result.
 */
fun AwaitPointerEventScope.toSizeFromDp(dp: Float): Long = FontScaleUnits.dpToSp(this, dp)

fun AwaitPointerEventScope.toOffsetFromDp(dp: Float): Long = DensityUnits.toOffsetFromDp(this, dp)

fun AwaitPointerEventScope.toOffsetFromInt(value: Int): Long = DensityUnits.toOffsetFromInt(this, value)

/**
 * Entry point for the chain delegateRunPointerAwait, runPointerAwaitWithTimeout, runPointerAwait,
 * all passing scope, timeMillis and block unchanged.
 */
suspend fun <T> delegateRunPointerAwait(
    scope: AwaitPointerEventScope,
    timeMillis: Long,
    block: suspend AwaitPointerEventScope.() -> T
): T = runPointerAwaitWithTimeout(scope, timeMillis, block)

suspend fun <T> delegateRunPointerAwaitBody(
    scope: AwaitPointerEventScope,
    timeMillis: Long,
    block: suspend AwaitPointerEventScope.() -> T
): T = runPointerAwaitBodyWithTimeout(scope, timeMillis, block)
