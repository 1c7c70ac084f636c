package welderex.hub

import androidx.compose.animation.core.AnimationVector
import androidx.compose.animation.core.VectorizedDurationBasedAnimationSpec

/** Default members of Compose's duration-based animation specs, called on a given spec. */
object VectorSpecDefaults {
    /** The spec's value at the end of its run (delay plus duration). */
    @JvmStatic
    fun <V : AnimationVector> computeVectorValue(
        spec: VectorizedDurationBasedAnimationSpec<V>,
        initialValue: V,
        targetValue: V,
        initialVelocity: V
    ): V = AnimationSpecHelper.computeVector(spec, initialValue, targetValue, initialVelocity)
}
