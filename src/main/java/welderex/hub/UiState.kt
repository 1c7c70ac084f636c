/*
 * Closed set of screen states; only the idle state is a class, and it carries a version fixed at
 * 1.
 */
package welderex.hub

internal sealed interface UiState {

    object UiStateLoading : UiState

    class UiStateIdle : UiState {
        @JvmField
        val version: Int = 1
    }

    object UiStateEmpty : UiState

    object UiStateSuccess : UiState

    object UiStateError : UiState
}
