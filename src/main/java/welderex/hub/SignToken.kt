/*
 * Builds a 16-character token from the app's signing certificates and gives it to a native check.
 * The app exits when the check returns false. getSignatures reads the certificates through
 * PackageManager in a way that depends on the API level. getSignToken returns null when the
 * certificates cannot be read or are too short. Otherwise it returns the token, even after a
 * failed check or exitApp.
 */
package welderex.hub

import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.content.pm.Signature
import android.os.Build
import com.welderex.framework.base.AppBaseApplication
import com.welderex.framework.repo.config.AppNativeApi
import com.welderex.log.api.WelderexLogApi

object SignToken {

  val logTag by lazy { SignToken::class.simpleName }

  class SignatureReader {
    companion object {

      // The token is the first 16 characters of the app's signing certificates
      @JvmStatic
      fun getSignToken(application: AppBaseApplication): String? {
        var appToken = ""
        try {
          val packageName = application.packageName
          // A missing package makes getSignatures return null, and then no token is produced.
          val signatures = getSignatures(application, packageName) ?: return null
          val builder = StringBuilder()
          for (signature in signatures) {
            builder.append(signature.toCharsString())
            // The loop stops once more than 16 characters are collected; a single certificate
            // string of, say, 800 characters ends it after one pass.
            if (builder.length > 16) {
              break
            }
          }
          // An empty signature array leaves the builder empty, so it also ends here with null.
          if (builder.length < 16) {
            WelderexLogApi.eLog("sign token length < 16!")
            return null
          }
          // From a builder of 800 characters, only indices 0 to 15 are kept.
          appToken = builder.toString().substring(0, 16)
        } catch (ex: Exception) {
          WelderexLogApi.exception(logTag, ex)
          return null
        }
        try {
          // Only the first 10 characters are logged. An exception from the check is logged and the
          // token is still returned.
          if (AppNativeApi.g(appToken)) {
            WelderexLogApi.nLog("[ST] TOKEN=" + appToken.substring(0, 10) + " isValid=true")
          } else {
            WelderexLogApi.fLog("[ST] TOKEN=" + appToken.substring(0, 10) + " isValid=false!!!")
            AppBaseApplication.getInstance().exitApp()
          }
        } catch (ex: Exception) {
          WelderexLogApi.exception(logTag, ex)
        }
        return appToken
      }

      @JvmStatic
      fun getSignatures(
          application: AppBaseApplication,
          packageName: String
      ): Array<Signature>? {
        try {
          val packageManager = application.packageManager
          // API 28 (P) and later read apkContentsSigners through GET_SIGNING_CERTIFICATES; older
          // versions use the deprecated GET_SIGNATURES field.
          return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            val packageInfo: PackageInfo =
                packageManager.getPackageInfo(packageName, PackageManager.GET_SIGNING_CERTIFICATES)
            packageInfo.signingInfo.apkContentsSigners
          } else {
            val packageInfo: PackageInfo =
                packageManager.getPackageInfo(packageName, PackageManager.GET_SIGNATURES)
            packageInfo.signatures
          }
        } catch (e: PackageManager.NameNotFoundException) {
          WelderexLogApi.exception(logTag, e)
        }
        return null
      }
    }
  }

}
