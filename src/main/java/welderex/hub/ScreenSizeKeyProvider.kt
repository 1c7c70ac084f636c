package welderex.hub

import coil.size.Dimension

import android.content.Context

/**
 * Provides a [Size] based on the larger of the screen's width and height.
 *
 * Both sides of the returned size are set to that larger dimension.
 *
 * @param context The [Context] used to get the display metrics.
 */
class ScreenSizeKeyProvider(private val context: Context) : DataFetcher {
    override fun fetch(request: FetchRequest): Any? {
        val displayMetrics = context.resources.displayMetrics
        // Using the larger side gives the same square size in portrait and landscape. For example,
        // 1080x2340 yields 2340x2340.
        val size: Dimension.Pixels =
            Dimension.Pixels(maxOf(displayMetrics.widthPixels, displayMetrics.heightPixels))
        return Size(size, size)
    }

    /**
     * Equality depends only on the context, so providers built on the same context compare equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ScreenSizeKeyProvider) return false

        return context == other.context
    }

    override fun hashCode(): Int {
        return context.hashCode()
    }
}
