/*
 * Reads the installed version name and version code of the running app's own package through
 * PackageManager, using AppBaseApplication.instance as the context. A missing package is logged
 * under TAG and answered with fallbacks: "1.0.0" for the name and 0 for the code.
 */
package welderex.hub

import android.content.pm.PackageManager
import android.os.Build
import com.welderex.framework.base.AppBaseApplication
import com.welderex.log.api.WelderexLogApi

object AppInfo {
    val TAG by lazy { AppInfo::class.simpleName }

    object AppVersionReader {
        fun getVersionName(): String {
            val context = AppBaseApplication.instance
            val manager = context.packageManager
            val packageName = context.packageName
            return try {
                // Flag 0 asks for the basic package info only, which is enough for the version
                // fields.
                manager.getPackageInfo(packageName, 0).versionName.toString()
            } catch (e: PackageManager.NameNotFoundException) {
                WelderexLogApi.exception(TAG, e)
                "1.0.0"
            }
        }

        fun getVersionCode(): Long {
            val context = AppBaseApplication.instance
            val manager = context.packageManager
            val packageName = context.packageName
            return try {
                val info = manager.getPackageInfo(packageName, 0)
                // longVersionCode exists only from API 28 (P); earlier releases widen the int
                // versionCode to Long.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    info.longVersionCode
                } else {
                    @Suppress("DEPRECATION")
                    info.versionCode.toLong()
                }
            } catch (e: PackageManager.NameNotFoundException) {
                WelderexLogApi.exception(TAG, e)
                0L
            }
        }
    }
}
