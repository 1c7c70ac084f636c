package welderex.hub

import androidx.compose.animation.core.AnimationSpec
import androidx.compose.animation.core.tween
import androidx.compose.foundation.ScrollState

/** A screen part whose content scrolls with [scrollState] ([scrollToPosition]). */
interface ScrollHolder {
    val scrollState: ScrollState
}

/** Animations of the scroll moves. */
object ScrollSpecs {
    val tween: AnimationSpec<Float> = tween()
}
