/*
 * Static helpers over a duration-based vectorized animation spec. The infinite check and value
 * computation delegate to other objects, and getTotalDurationNanos forwards to calcDurationNanos.
 * The total duration depends only on the spec's duration and delay, never on the start, target or
 * velocity vectors.
 */
package welderex.hub

import androidx.compose.animation.core.AnimationVector
import androidx.compose.animation.core.VectorizedDurationBasedAnimationSpec

/**
 * Helpers for [VectorizedDurationBasedAnimationSpec].
 */
object AnimationSpecs {

    @JvmStatic
    fun <V : AnimationVector> isInfinite(spec: VectorizedDurationBasedAnimationSpec<V>): Boolean {
        return FiniteSpecDefaults.isInfinite(spec)
    }

    @JvmStatic
    fun <V : AnimationVector> computeVectorValue(
        animationSpec: VectorizedDurationBasedAnimationSpec<V>,
        initialValue: V,
        targetValue: V,
        initialVelocity: V
    ): V {
        return VectorSpecDefaults.computeVectorValue(animationSpec, initialValue, targetValue, initialVelocity)
    }

    @JvmStatic
    fun <V : AnimationVector> getTotalDurationNanos(
        animationSpec: VectorizedDurationBasedAnimationSpec<V>,
        initialValue: V,
        targetValue: V,
        initialVelocity: V
    ): Long {
        return calcDurationNanos(animationSpec, initialValue, targetValue, initialVelocity)
    }

    // Duration plus delay, converted from milliseconds to nanoseconds
    @JvmStatic
    fun <V : AnimationVector> calcDurationNanos(
        animationSpec: VectorizedDurationBasedAnimationSpec<V>,
        initialValue: V,
        targetValue: V,
        initialVelocity: V
    ): Long {
        // The sum is in milliseconds and is scaled to nanoseconds. For example, 300 ms of duration
        // plus 100 ms of delay gives 400 × 1,000,000 = 400,000,000 ns.
        return ((animationSpec.durationMillis + animationSpec.delayMillis) * 1000000L)
    }

}
