package welderex.hub

import androidx.compose.runtime.tooling.CompositionData
import androidx.compose.runtime.tooling.CompositionGroup

internal object CompositionGroupFinder {
    /**
     * Looks up the group for [key]; no group is ever found, so this always returns null.
     */
    fun findGroup(root: CompositionData, key: Any): CompositionGroup? {
        // Callers must handle null; root and key are never read.
        return null
    }
}
