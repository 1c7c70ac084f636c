package welderex.hub

import android.content.Context

/** Text files shipped in the app's assets. */
object AssetFileHelper {
    /** The asset at [path] as UTF-8 text; null when it is missing. */
    fun readText(context: Context, path: String): String? =
        runCatching { context.assets.open(path).use { it.readBytes().toString(Charsets.UTF_8) } }.getOrNull()
}
