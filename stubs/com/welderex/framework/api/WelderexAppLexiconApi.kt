// Stand-in for the maker's SDK class com.welderex.framework.api.WelderexAppLexiconApi (not served
// by any registry): offline-package (lexicon) bookkeeping. A downloaded package
// "<files>/download/<name>.adgz" (or one in the app's assets) is installed by unpacking it into
// "<files>/data/<name>" — a zip archive becomes a folder of its entries, an asset folder is
// copied, any other file is kept as it is — and the installed names are recorded in SharedPreferences. getADict hands out an
// installed package (installing it from the app's assets on first use when it ships there).
package com.welderex.framework.api

import android.util.Log
import welderex.hub.AudioAssets
import java.io.File
import java.io.InputStream
import java.util.zip.ZipInputStream

class WelderexAppLexiconApi {
    companion object {
        private const val TAG = "WelderexAppLexiconApi"
        private const val KEY_INSTALLED = "lexicon_installed_names"
        private val PACKAGE_SUFFIXES = arrayOf(".adgz", ".dgz")

        private fun dataDir(): File = File(WelderexAppFileApi.getFileStoragePath("data/") ?: "")

        private fun downloadDir(): File = File(WelderexAppFileApi.getFileStoragePath("download/") ?: "")

        @Synchronized
        private fun installedNames(): MutableSet<String> =
            HashSet(AppContextHolder.prefs.getStringSet(KEY_INSTALLED, emptySet()) ?: emptySet())

        @Synchronized
        private fun saveInstalledNames(names: Set<String>) {
            AppContextHolder.prefs.edit().putStringSet(KEY_INSTALLED, names).apply()
        }

        /** Changes the recorded names in one step, so packages installed at the same time all stay recorded. */
        @Synchronized
        private fun editInstalledNames(edit: MutableSet<String>.() -> Unit) = saveInstalledNames(installedNames().apply(edit))

        /** Whether the package [name] is installed (recorded and present on disk). */
        fun isLexiconHasInstall(name: String): Boolean =
            installedNames().contains(name) && File(dataDir(), name).exists()

        fun deleteInstalledLexicon(name: String) {
            File(dataDir(), name).deleteRecursively()
            editInstalledNames { remove(name) }
        }

        /**
         * Installs the package [name]: from the asset [assetPath] when [fromAsset], otherwise from
         * the download folder. [deleteSource] removes the downloaded file afterwards; [reinstall]
         * replaces an installed copy. Returns whether the package is installed.
         */
        fun decompressLexicon(
            fromAsset: Boolean,
            assetPath: String?,
            name: String,
            deleteSource: Boolean,
            reinstall: Boolean = false
        ): Boolean {
            val target = File(dataDir(), name)
            if (reinstall || !isLexiconHasInstall(name)) target.deleteRecursively()
            var source: File? = null
            if (fromAsset && copyAssetFolder(assetPath ?: name, target)) {
                editInstalledNames { add(name) }
                return true
            }
            val input: InputStream = try {
                if (fromAsset) {
                    AppContextHolder.app.assets.open(assetPath ?: name)
                } else {
                    source = PACKAGE_SUFFIXES.map { File(downloadDir(), name + it) }.firstOrNull { it.isFile }
                        ?: File(downloadDir(), name).takeIf { it.isFile }
                        ?: run {
                            Log.w(TAG, "decompressLexicon() no downloaded package $name")
                            return false
                        }
                    source.inputStream()
                }
            } catch (e: Exception) {
                Log.w(TAG, "decompressLexicon() cannot open $name: $e")
                return false
            }
            val ok = try {
                input.buffered().use { unpack(it, target) }
                true
            } catch (e: Exception) {
                Log.w(TAG, "decompressLexicon() $name failed: $e")
                target.deleteRecursively()
                false
            }
            if (ok) {
                editInstalledNames { add(name) }
                if (deleteSource) source?.delete()
            }
            return ok
        }

        /** Copies the asset folder [path] (a package shipped unpacked) to [target]; false when [path] is no folder. */
        private fun copyAssetFolder(path: String, target: File): Boolean {
            val assets = AppContextHolder.app.assets
            val children = assets.list(path)
            if (children.isNullOrEmpty()) return false
            target.mkdirs()
            for (child in children) {
                if (!copyAssetFolder("$path/$child", File(target, child))) {
                    val out = File(target, child).apply { parentFile?.mkdirs() }
                    assets.open("$path/$child").use { input -> out.outputStream().use { input.copyTo(it) } }
                }
            }
            return true
        }

        private fun unpack(input: java.io.BufferedInputStream, target: File) {
            input.mark(4)
            val head = ByteArray(4)
            val n = input.read(head)
            input.reset()
            val isZip = n == 4 && head[0] == 'P'.code.toByte() && head[1] == 'K'.code.toByte() &&
                head[2].toInt() == 3 && head[3].toInt() == 4
            if (!isZip) {
                target.parentFile?.mkdirs()
                target.outputStream().use { input.copyTo(it) }
                return
            }
            target.mkdirs()
            ZipInputStream(input).use { zip ->
                var entry = zip.nextEntry
                while (entry != null) {
                    val out = File(target, entry.name)
                    if (entry.isDirectory) {
                        out.mkdirs()
                    } else {
                        out.parentFile?.mkdirs()
                        out.outputStream().use { zip.copyTo(it) }
                    }
                    entry = zip.nextEntry
                }
            }
        }

        /**
         * The installed package [name] (e.g. "wys_ehhe_8012.dict"); a package that ships in the
         * app's assets under that name is installed from there first. Null when there is none.
         */
        @Synchronized
        fun getADict(name: String): AudioAssets? {
            if (!isLexiconHasInstall(name) && assetExists(name)) {
                decompressLexicon(true, name, name, false)
            }
            val file = File(dataDir(), name)
            return if (isLexiconHasInstall(name) && file.exists()) AudioAssets(file) else null
        }

        private fun assetExists(name: String): Boolean = try {
            AppContextHolder.app.assets.list(name).isNullOrEmpty().not() || AppContextHolder.app.assets.open(name).use { true }
        } catch (e: Exception) {
            false
        }

        /** Installs the downloaded ".adgz" package [name] unless it is installed already. */
        fun loadLexiconForAdgz(name: String): Boolean =
            isLexiconHasInstall(name) || decompressLexicon(false, null, name, false)

        /**
         * Lets go of the package [name] before it is installed again. Nothing is held open here
         * between calls ([getADict] opens the package each time), so there is nothing to close.
         */
        fun releaseADict(name: String) {
            Log.d(TAG, "releaseADict $name")
        }
    }
}
