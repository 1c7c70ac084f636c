package welderex.hub

import com.welderex.framework.api.WelderexAppDBApi
import com.welderex.framework.api.WelderexAppLexiconApi
import com.welderex.log.api.WelderexLogApi

/**
 * The offline packages' local state: whether a package is installed, and the version installed
 * (table_offline_package_info: "ver" is the server's newest, "localver" the one installed).
 */
class PinyinTokenizer {
    companion object {
        private const val TAG = "PinyinTokenizer"

        fun isDownloaded(packagename: String): Boolean = WelderexAppLexiconApi.isLexiconHasInstall(packagename)

        fun hasDownloaded(packagename: String): Boolean = isDownloaded(packagename)

        /** The installed version of the package, or null when it has no row. */
        fun fetchVersionKey(id: String, packagename: String): String? {
            var version: String? = null
            try {
                val cursor = DatabaseProvider.open(false)?.rawQuery(
                    "select localver from table_offline_package_info where id=? and packagename=?;",
                    arrayOf(id, packagename)
                )
                WelderexAppDBApi.safeQuery(cursor) { version = it.getString(0) }
            } catch (e: Exception) {
                WelderexLogApi.exception(TAG, e)
            }
            return version
        }

        /** Records that the package's newest version is the one installed now. */
        fun finishDownload(id: String, packagename: String) {
            try {
                DatabaseProvider.open(true)?.execSQL(
                    "update table_offline_package_info set localver=ver where id=? and packagename=?;",
                    arrayOf(id, packagename)
                )
            } catch (e: Exception) {
                WelderexLogApi.exception(TAG, e)
            }
        }

        /** The same for every row of [packagename] (the home knows only the name when a download ends). */
        fun finishDownload(packagename: String) =
            DatabaseProvider.open(true)?.execSQL("update table_offline_package_info set localver=ver where packagename=?;", arrayOf(packagename))
    }
}
