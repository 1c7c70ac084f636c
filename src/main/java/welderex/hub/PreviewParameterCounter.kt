package welderex.hub

import androidx.compose.ui.tooling.preview.PreviewParameterProvider
import java.io.IOException

/**
 * Returns the number of values returned by the receiver [PreviewParameterProvider].
 */
@Throws(IOException::class)
fun <T> PreviewParameterProvider<T>.getParameterCount(): Int = values.count()

/**
 * Gives the same result as getParameterCount. values is iterated in full on every call.
 */
@Throws(IOException::class)
fun <T> PreviewParameterProvider<T>.countParameters(): Int = getParameterCount()
