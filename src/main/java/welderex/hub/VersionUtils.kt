/*
 * Passes the version comparison unchanged to the app environment API.
 */
package welderex.hub

import com.welderex.framework.api.WelderexAppEnvApi

/** Compares dotted versions ("2.1" > "2.0.9"). */
object VersionUtils {
    fun compare(a: String, b: String): Int = WelderexAppEnvApi.compareVersion(a, b)
}
