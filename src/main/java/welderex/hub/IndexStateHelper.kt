package welderex.hub

import androidx.compose.runtime.MutableState

/** Reads the selected index of a Compose selection state. */
object IndexStateHelper {
    fun currentIndex(state: MutableState<Int>): Int = state.value
}
