/*
 * Supplies an AnimatedContent enter transition that slides content downward into its container
 * over a 300 ms tween, returned typed as Any.
 */
package welderex.hub

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.core.tween

private object ComposableSlideTransition : (AnimatedContentTransitionScope<*>) -> Any {
    override fun invoke(scope: AnimatedContentTransitionScope<*>): Any {
        return scope.slideIntoContainer(
            AnimatedContentTransitionScope.SlideDirection.Down,
            tween(durationMillis = 300)
        )
    }
}
