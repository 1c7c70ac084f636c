package welderex.hub

import androidx.compose.animation.core.AnimationVector
import androidx.compose.animation.core.VectorizedDurationBasedAnimationSpec

/** Default members of Compose's finite animation specs, called on a given spec. */
object FiniteSpecDefaults {
    @JvmStatic
    fun <V : AnimationVector> isInfinite(spec: VectorizedDurationBasedAnimationSpec<V>): Boolean =
        spec.isInfinite
}
