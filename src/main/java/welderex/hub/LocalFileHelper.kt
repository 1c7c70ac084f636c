package welderex.hub

import java.io.File

/** Checks on files in the app's storage. */
object LocalFileHelper {
    fun isFileExists(path: String?): Boolean = !path.isNullOrEmpty() && File(path).exists()
}
