package welderex.hub

import androidx.compose.animation.core.AnimationVector
import androidx.compose.animation.core.VectorizedFiniteAnimationSpec

/** Default members of Compose's [VectorizedFiniteAnimationSpec], called on a given spec. */
object AnimationSpecHelper {
    /** The spec's value at the end of its run. */
    @JvmStatic
    fun <V : AnimationVector> computeVector(
        spec: VectorizedFiniteAnimationSpec<V>,
        initialValue: V,
        targetValue: V,
        initialVelocity: V
    ): V = spec.getValueFromNanos(
        spec.getDurationNanos(initialValue, targetValue, initialVelocity),
        initialValue,
        targetValue,
        initialVelocity
    )
}
