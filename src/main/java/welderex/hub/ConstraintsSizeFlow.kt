package welderex.hub

import coil.size.Dimension
import coil.size.Size

import androidx.compose.ui.unit.Constraints
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * Maps each upstream constraints value to a Size of its max bounds. Collection never ends on its
 * own, because a StateFlow never completes.
 */
class ConstraintsSizeFlow(val upstream: MutableStateFlow<Constraints>) : Flow<Size> {
    override suspend fun collect(collector: FlowCollector<Size>) {
        upstream.collect(ConstraintsSizeCollector(collector))
    }

    class ConstraintsSizeCollector(val collector: FlowCollector<Size>) : FlowCollector<Constraints> {
        override suspend fun emit(value: Constraints) {
            // Zero constraints carry no size and are skipped
            val next = if (value.isZero) {
                null
            } else {
                // For a bounded maxWidth of 300 and an unbounded height, this gives
                // Size(Pixels(300), Undefined).
                val width = if (value.hasBoundedWidth) {
                    Dimension.Pixels(value.maxWidth)
                } else {
                    Dimension.Undefined
                }
                val height = if (value.hasBoundedHeight) {
                    Dimension.Pixels(value.maxHeight)
                } else {
                    Dimension.Undefined
                }
                Size(width, height)
            }
            if (next != null) {
                collector.emit(next)
            }
        }
    }
}
