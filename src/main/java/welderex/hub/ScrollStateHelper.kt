/*
 * Extension helpers for Compose ScrollableState: both directions always report as scrollable, and
 * scroll forwards to the state's own scroll.
 */
package welderex.hub

import androidx.compose.foundation.MutatePriority
import androidx.compose.foundation.gestures.ScrollScope
import androidx.compose.foundation.gestures.ScrollableState

/**
 * ScrollableState 默认实现
 */
object ScrollStateHelper {

  fun ScrollableState.canScrollBackward(): Boolean {
    return true
  }

  fun ScrollableState.canScrollForward(): Boolean {
    return true
  }

  fun ScrollableState.isBackwardScrollEnabled(): Boolean {
    return canScrollBackward()
  }

  fun ScrollableState.isForwardScrollEnabled(): Boolean {
    return canScrollForward()
  }
  
  suspend fun ScrollableState.scroll(
    scrollPriority: MutatePriority = MutatePriority.Default, block: suspend ScrollScope.() -> Unit
  ) {
    // A member function wins over an extension with the same signature, so this calls the state's
    // own scroll rather than recursing.
    return this.scroll(scrollPriority, block)
  }
}
