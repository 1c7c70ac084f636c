// Stand-in for the maker's SDK class com.welderex.framework.api.WelderexAppFileApi (not served by
// any registry): files under the app's private files directory and the app's assets, on java.io.
package com.welderex.framework.api

import android.graphics.Bitmap
import android.util.Log
import java.io.ByteArrayOutputStream
import java.io.File

class WelderexAppFileApi {
    companion object {
        private const val TAG = "WelderexAppFileApi"

        /** "<files dir>/<dir>" with a trailing "/", created if missing. */
        fun getFileStoragePath(dir: String): String? {
            return try {
                val folder = File(AppContextHolder.app.filesDir, dir)
                if (!folder.exists()) folder.mkdirs()
                folder.absolutePath + "/"
            } catch (e: Exception) {
                Log.w(TAG, "getFileStoragePath($dir) failed: $e")
                null
            }
        }

        fun isFileExist(path: String?): Boolean = !path.isNullOrEmpty() && File(path).isFile

        fun isAssetsFileExist(dir: String, name: String?): Boolean {
            if (name.isNullOrEmpty()) return false
            return try {
                AppContextHolder.app.assets.list(dir)?.contains(name) == true
            } catch (e: Exception) {
                false
            }
        }

        fun getAssetFileBytes(name: String): ByteArray? {
            return try {
                AppContextHolder.app.assets.open(name).use { it.readBytes() }
            } catch (e: Exception) {
                Log.w(TAG, "no asset $name")
                null
            }
        }

        fun getAssetFileText(name: String): String? = getAssetFileBytes(name)?.toString(Charsets.UTF_8)

        fun getFileBuffer(path: String?): ByteArray? {
            if (!isFileExist(path)) return null
            return try {
                File(path!!).readBytes()
            } catch (e: Exception) {
                null
            }
        }

        /** Writes [bytes] to [path] (parent folders made); returns the path, or null on failure. */
        fun saveFile(path: String, bytes: ByteArray?): String? {
            if (bytes == null) return null
            return try {
                val file = File(path)
                file.parentFile?.mkdirs()
                file.writeBytes(bytes)
                file.absolutePath
            } catch (e: Exception) {
                Log.w(TAG, "saveFile($path) failed: $e")
                null
            }
        }

        fun copyFile(from: String, to: String): Boolean {
            return try {
                File(from).copyTo(File(to), overwrite = true)
                true
            } catch (e: Exception) {
                Log.w(TAG, "copyFile($from, $to) failed: $e")
                false
            }
        }

        /** [bitmap] compressed to bytes; [recycle] recycles it afterwards. */
        fun getBitmapBytes(bitmap: Bitmap?, format: Bitmap.CompressFormat, recycle: Boolean): ByteArray? {
            bitmap ?: return null
            val out = ByteArrayOutputStream()
            bitmap.compress(format, 100, out)
            if (recycle) bitmap.recycle()
            return out.toByteArray()
        }
    }
}
