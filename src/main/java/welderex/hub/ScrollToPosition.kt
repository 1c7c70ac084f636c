/*
 * Suspends while the holder's ScrollState animates to the target pixel offset using
 * ScrollSpecs.tween.
 */
package welderex.hub

import androidx.compose.foundation.ScrollState

suspend fun scrollToPosition(owner: ScrollHolder, target: Int) {
    val scrollState: ScrollState = owner.scrollState
    val spec = ScrollSpecs.tween
    scrollState.animateScrollTo(target, spec)
}
