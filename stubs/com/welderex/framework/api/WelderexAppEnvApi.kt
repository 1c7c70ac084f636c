// Stand-in for the maker's SDK class com.welderex.framework.api.WelderexAppEnvApi (not served by
// any registry): app and device facts read from the package manager and the application's
// manifest <meta-data>, settings kept in SharedPreferences, and a server-corrected clock.
// Members are those the project calls; several are called both as a property and as a getter,
// so the property accessors carry their own JVM names.
package com.welderex.framework.api

import android.content.pm.PackageManager
import android.os.Build
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.UUID

class WelderexAppEnvApi {
    companion object {
        // Manifest <meta-data> names the app facts are read from.
        const val META_ATYPE_ID = "WELDEREX_ATYPE_ID"
        const val META_ATYPE_NAME = "WELDEREX_ATYPE_NAME"
        const val META_GTYPE_ID = "WELDEREX_GTYPE_ID"
        const val META_CHANNEL = "WELDEREX_CHANNEL"
        const val META_APP_GRANT = "WELDEREX_APP_GRANT"
        const val META_MEMBERSHIP_GRANT = "WELDEREX_MEMBERSHIP_GRANT"
        const val META_IS_DICT = "WELDEREX_IS_DICT"

        // Preference keys.
        private const val KEY_SERVER_OFFSET = "env_server_time_offset"
        private const val KEY_AGREE_PROTOCOL = "env_agree_welderex_protocol"
        private const val KEY_CLIENT_ID = "env_client_id"
        private const val KEY_USER_TAG_DATA = "env_user_tag_data"
        private const val KEY_ENTRY_YEAR = "env_entry_year"
        private const val KEY_USER_TYPE = "env_user_type"
        private const val KEY_CHECK_IN_CONTINUOUS = "env_check_in_continuous_"
        private const val KEY_PAGE_DURATION = "env_page_duration_"

        private val prefs get() = AppContextHolder.prefs

        // region clock

        /** Server-corrected time in milliseconds. */
        fun getServertime(): Long = System.currentTimeMillis() + prefs.getLong(KEY_SERVER_OFFSET, 0L)

        /**
         * Records the server's time (milliseconds; a value small enough to be seconds is taken as
         * seconds). 0 or less leaves the clock as it is.
         */
        fun setServertime(serverTime: Long) {
            if (serverTime <= 0L) return
            val millis = if (serverTime < 100_000_000_000L) serverTime * 1000L else serverTime
            prefs.edit().putLong(KEY_SERVER_OFFSET, millis - System.currentTimeMillis()).apply()
        }

        var servertime: Long
            @JvmName("servertimeValue") get() = getServertime()
            @JvmName("setServertimeValue") set(value) = setServertime(value)

        /** Server-corrected time in seconds, as text. */
        fun getTs(): String = (getServertime() / 1000L).toString()

        val ts: String
            @JvmName("tsValue") get() = getTs()

        /** Local midnight of the server-corrected day, in milliseconds. */
        fun getZeroTime(): Long {
            val calendar = Calendar.getInstance()
            calendar.timeInMillis = getServertime()
            calendar.set(Calendar.HOUR_OF_DAY, 0)
            calendar.set(Calendar.MINUTE, 0)
            calendar.set(Calendar.SECOND, 0)
            calendar.set(Calendar.MILLISECOND, 0)
            return calendar.timeInMillis
        }

        val zeroTime: Long
            @JvmName("zeroTimeValue") get() = getZeroTime()

        /** The device clock in milliseconds. */
        val systemTime: Long
            get() = System.currentTimeMillis()

        fun getDateFormat(timeMillis: Long, pattern: String): String =
            SimpleDateFormat(pattern, Locale.getDefault()).format(Date(timeMillis))

        /** Seconds as "mm:ss", or "hh:mm:ss" from one hour on. */
        fun secondToTime(seconds: Int): String {
            val s = if (seconds < 0) 0 else seconds
            val hours = s / 3600
            val minutes = s % 3600 / 60
            val secs = s % 60
            return if (hours > 0) {
                String.format(Locale.ROOT, "%02d:%02d:%02d", hours, minutes, secs)
            } else {
                String.format(Locale.ROOT, "%02d:%02d", minutes, secs)
            }
        }

        /** Seconds as a point in time within a recording, "mm:ss". */
        fun secondToTimePoint(seconds: Int): String {
            val s = if (seconds < 0) 0 else seconds
            return String.format(Locale.ROOT, "%02d:%02d", s / 60, s % 60)
        }

        // endregion

        // region app facts

        fun getMetaValueData(key: String): String? {
            return try {
                val app = AppContextHolder.app
                val info = app.packageManager.getApplicationInfo(app.packageName, PackageManager.GET_META_DATA)
                info.metaData?.get(key)?.toString()
            } catch (e: Exception) {
                null
            }
        }

        fun getAtypeId(): Int = getMetaValueData(META_ATYPE_ID)?.toIntOrNull() ?: 0

        val atypeId: Int
            @JvmName("atypeIdValue") get() = getAtypeId()

        fun getAtypeName(): String = getMetaValueData(META_ATYPE_NAME) ?: ""

        val atypeName: String
            @JvmName("atypeNameValue") get() = getAtypeName()

        fun getGtypeId(): Int = getMetaValueData(META_GTYPE_ID)?.toIntOrNull() ?: getAtypeId()

        val gtypeId: Int
            @JvmName("gtypeIdValue") get() = getGtypeId()

        /** Whether this build is a dictionary app (URLs then carry the atype name). */
        val isDict: Boolean
            get() = getMetaValueData(META_IS_DICT)?.toBoolean() ?: false

        fun getChannel(): String = getMetaValueData(META_CHANNEL) ?: ""

        val channel: String
            @JvmName("channelValue") get() = getChannel()

        fun getAppGrant(): String = getMetaValueData(META_APP_GRANT) ?: ""

        val appGrant: String
            @JvmName("appGrantValue") get() = getAppGrant()

        val appMembershipGrant: String
            get() = getMetaValueData(META_MEMBERSHIP_GRANT) ?: ""

        /** versionName of the installed package. */
        fun getVersion(): String {
            return try {
                val app = AppContextHolder.app
                app.packageManager.getPackageInfo(app.packageName, 0).versionName ?: ""
            } catch (e: Exception) {
                ""
            }
        }

        val version: String
            @JvmName("versionValue") get() = getVersion()

        /** Compares dotted version names part by part: negative, 0 or positive. */
        fun compareVersion(version1: String, version2: String): Int {
            val a = version1.split(".")
            val b = version2.split(".")
            for (i in 0 until maxOf(a.size, b.size)) {
                val x = a.getOrNull(i)?.trim()?.toIntOrNull() ?: 0
                val y = b.getOrNull(i)?.trim()?.toIntOrNull() ?: 0
                if (x != y) return x.compareTo(y)
            }
            return 0
        }

        /** An id made once per installation and kept in preferences. */
        fun getClientId(): String {
            prefs.getString(KEY_CLIENT_ID, null)?.let { return it }
            val id = UUID.randomUUID().toString().replace("-", "")
            prefs.edit().putString(KEY_CLIENT_ID, id).apply()
            return id
        }

        val clientId: String
            @JvmName("clientIdValue") get() = getClientId()

        /** No advertising-id provider runs here. */
        val appOaid: String?
            get() = null

        val appEntryYear: Int
            get() = prefs.getInt(KEY_ENTRY_YEAR, 0)

        val appUserType: String?
            get() = prefs.getString(KEY_USER_TYPE, null)

        val appLanguage: String
            get() = Locale.getDefault().language

        private fun isPackageInstalled(packageName: String): Boolean {
            return try {
                AppContextHolder.app.packageManager.getPackageInfo(packageName, 0)
                true
            } catch (e: Exception) {
                false
            }
        }

        fun isSupportHuaweiHms(): Boolean =
            Build.MANUFACTURER.equals("huawei", true) && isPackageInstalled("com.huawei.hwid")

        fun isSupportVivoHms(): Boolean =
            Build.MANUFACTURER.equals("vivo", true) && isPackageInstalled("com.vivo.sdkplugin")

        /** Test-environment switch of the maker's servers; this build talks to its own. */
        fun isShangdi(): Boolean = false

        // endregion

        // region user settings

        fun isAgreeWelderexProtocol(): Boolean = prefs.getBoolean(KEY_AGREE_PROTOCOL, false)

        var isAgreeWelderexProtocol: Boolean
            @JvmName("isAgreeWelderexProtocolValue") get() = isAgreeWelderexProtocol()
            @JvmName("setAgreeWelderexProtocolValue") set(value) {
                prefs.edit().putBoolean(KEY_AGREE_PROTOCOL, value).apply()
            }

        /** The user's label (role, stage, grade) as JSON, or null. */
        fun getUserTagData(): String? = prefs.getString(KEY_USER_TAG_DATA, null)

        /**
         * Days up to today on which the signed-in user spent time on pages of [type] (0: any
         * type), from the page-time store.
         */
        fun getTotalCheckInDays(type: Int = 0): Int = welderex.hub.PageDurationDb.getZeroTimeCount(type)

        fun getContinuousCheckInDays(type: Int): Int = prefs.getInt(KEY_CHECK_IN_CONTINUOUS + type, 0)

        /** Total page time of the given kind, in seconds. */
        fun getTotalPageDuration(type: Int): Long = prefs.getLong(KEY_PAGE_DURATION + type, 0L)

        // endregion

        // region shop

        /** The maker's mall (a shop) is not available in this build. */
        fun isWelderexMallEnable(): Boolean = false

        fun getWelderexMallDisableTips(): String = ""

        /** No discount upgrade without the shop. */
        fun isUserDiscountUpgrade(): Boolean = false

        // endregion
    }
}
