package welderex.hub

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

// A horizontal arrangement has no spacing of its own.
fun zeroSpacing(horizontal: Arrangement.Horizontal): Dp = 0.dp

/**
 * Always 0.dp, whatever arrangement is passed.
 */
fun getSpacing(horizontal: Arrangement.Horizontal): Dp = zeroSpacing(horizontal)
