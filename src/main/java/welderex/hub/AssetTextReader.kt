package welderex.hub

import android.content.Context

/** Reads a text file of the app's assets. */
object AssetTextReader {
    /** The file's text (UTF-8), or null when [context] is null or the file can't be read. */
    fun readText(context: Context?, path: String): String? = try {
        context?.assets?.open(path)?.use { it.readBytes().toString(Charsets.UTF_8) }
    } catch (e: Exception) {
        null
    }
}
