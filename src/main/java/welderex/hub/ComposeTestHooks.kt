/*
 * Holds a test-root registration hook whose body is empty, so calling it has no effect.
 */
package welderex.hub

import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.node.RootForTest

internal object ComposeTestHooks {
    // 默认不做任何处理
    @ExperimentalComposeUiApi
    @JvmStatic
    fun registerTestRoot(test: RootForTest) {}
}
