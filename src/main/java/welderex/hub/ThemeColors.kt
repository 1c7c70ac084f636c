package welderex.hub

import androidx.compose.ui.graphics.Color

/**
 * Fixed Compose colors written as 0xAARRGGBB; every one is opaque except translucentEmerald, which
 * is emerald at alpha 0x1A, about 10%.
 */
object ThemeColors {
    val red = Color(0xFFC62626)
    val green = Color(0xFF26CF57)
    val lightGray = Color(0xFFF1F1F1)
    val darkGray = Color(0xFF312D2D)
    val slateGray = Color(0xFF898997)
    val paleGray = Color(0xFFEEEEEE)
    val midGray = Color(0xFF7F7F7F)
    val orange = Color(0xFFFF9900)
    val charcoal = Color(0xFF343434)
    val gray = Color(0xFF999999)
    val silver = Color(0xFFC4C4C4)
    val translucentEmerald = Color(0x1A00CD66)
    val emerald = Color(0xFF00CD66)
    val dimGray = Color(0xFF888888)
}
