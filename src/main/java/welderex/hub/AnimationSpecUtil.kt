/*
 * These companion helpers work on finite vectorized animation specs. isInfiniteSpec returns false
 * without looking at the spec, and the delegate forwards to it. computeValue passes the spec and
 * the initial, target and velocity vectors to AnimationSpecHelper.computeVector.
 */
package welderex.hub

import androidx.compose.animation.core.AnimationVector
import androidx.compose.animation.core.VectorizedFiniteAnimationSpec

class AnimationSpecUtil<V: AnimationVector> {
    companion object {
        @JvmStatic
        inline fun <V: AnimationVector> isInfiniteSpec(
            spec: VectorizedFiniteAnimationSpec<V>
        ): Boolean = false

        @JvmStatic
        inline fun <V: AnimationVector> computeValue(
            spec: VectorizedFiniteAnimationSpec<V>,
            initialVal: V,
            targetVal: V,
            targetVel: V
        ): V = AnimationSpecHelper.computeVector(spec, initialVal, targetVal, targetVel)

        @JvmStatic
        inline fun <V: AnimationVector> isInfiniteSpecDelegate(
            spec: VectorizedFiniteAnimationSpec<V>
        ): Boolean = isInfiniteSpec(spec)
    }
}
